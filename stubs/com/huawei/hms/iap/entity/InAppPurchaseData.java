// Stand-in for HMS Core's purchase data reader (no Huawei services here).
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject data;

    public InAppPurchaseData(String purchaseData) throws JSONException {
        data = new JSONObject(purchaseData);
    }

    public String getPurchaseToken() {
        return data.optString("purchaseToken");
    }
}
