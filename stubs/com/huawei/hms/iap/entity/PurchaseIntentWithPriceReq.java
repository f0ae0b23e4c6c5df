// Stand-in for HMS Core's purchase request (no Huawei services here): each field is kept under
// the name that the purchase data gives it.
package com.huawei.hms.iap.entity;

import android.os.Bundle;

public class PurchaseIntentWithPriceReq {
    private final Bundle fields = new Bundle();

    public Bundle getFields() {
        return fields;
    }

    public void setCurrency(String currency) {
        fields.putString("currency", currency);
    }

    public void setDeveloperPayload(String developerPayload) {
        fields.putString("developerPayload", developerPayload);
    }

    public void setPriceType(int priceType) {
        fields.putInt("kind", priceType);
    }

    public void setSdkChannel(String sdkChannel) {
        fields.putString("sdkChannel", sdkChannel);
    }

    public void setProductName(String productName) {
        fields.putString("productName", productName);
    }

    public void setAmount(String amount) {
        fields.putString("price", amount);
    }

    public void setProductId(String productId) {
        fields.putString("productId", productId);
    }

    public void setServiceCatalog(String serviceCatalog) {
        fields.putString("serviceCatalog", serviceCatalog);
    }

    public void setCountry(String country) {
        fields.putString("country", country);
    }
}
