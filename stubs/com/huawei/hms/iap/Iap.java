// Stand-in for HMS Core's in-app purchase entry (no Huawei services here).
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {

    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }
}
