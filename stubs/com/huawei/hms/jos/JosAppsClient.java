// Stand-in for HMS Core's game init client (no Huawei services here): init succeeds unless a test
// made "init" fail; the anti-addiction callback is kept on the phone for a test to tell the game to exit.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.StandInPhone;

public class JosAppsClient {

    public Task<Void> init(AppParams appParams) {
        StandInPhone.antiAddiction = appParams.antiAddictionCallback;
        return StandInPhone.reply("init", null);
    }
}
