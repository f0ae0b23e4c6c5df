// Stand-in for HMS Core's purchase intent (no Huawei services here): its status's resolution is
// the purchase screen; nothing is paid before that screen, so there is no payment data yet.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public String getPaymentData() {
        return null;
    }

    public String getPaymentSignature() {
        return null;
    }

    public Status getStatus() {
        return status;
    }
}
