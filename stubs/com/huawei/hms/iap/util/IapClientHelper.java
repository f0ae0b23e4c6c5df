// Stand-in for HMS Core's in-app purchase result reader (no Huawei services here).
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {

    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? -1 : data.getIntExtra("returnCode", -1);
    }

    public static String parseCarrierIdFromIntent(Intent data) {
        return data == null ? null : data.getStringExtra("carrierId");
    }
}
