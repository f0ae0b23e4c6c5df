// Stand-in for HMS Core's anti-addiction callback (no Huawei services here).
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
