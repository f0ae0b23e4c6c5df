// Stand-in for HMS Core's purchase environment result (no Huawei services here): the phone's
// network is not restricted by a carrier, which reads 0.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {

    public int getCarrierId() {
        return 0;
    }
}
