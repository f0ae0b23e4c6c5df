// Stand-in for HMS Core's task listener (no Huawei services here).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
