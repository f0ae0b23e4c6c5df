// Stand-in for HMS Core's update client (no Huawei services here): the phone counts each check;
// there is no newer version to offer.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.StandInPhone;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        StandInPhone.updateChecks++;
        callBack.onUpdateInfo(new Intent());
    }
}
