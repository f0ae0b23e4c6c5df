// Stand-in for HMS Core's game init parameters (no Huawei services here).
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    final AntiAddictionCallback antiAddictionCallback;

    /**
     * The sign-in params are dropped in this stub, while the HMS Core class keeps them for game
     * init.
     */
    public AppParams(AccountAuthParams params, AntiAddictionCallback antiAddictionCallback) {
        this.antiAddictionCallback = antiAddictionCallback;
    }
}
