// Stand-in for HMS Core's task listener (no Huawei services here).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
