// Stand-in for HMS Core's update check callback (no Huawei services here).
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onUpdateStoreError(int i);

    void onMarketStoreError(int i);
}
