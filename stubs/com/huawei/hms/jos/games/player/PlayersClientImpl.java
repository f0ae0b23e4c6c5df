// Stand-in for HMS Core's players client (no Huawei services here): the player of the signed-in
// account, unless a test made "player" fail.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.StandInPhone;

public class PlayersClientImpl {

    public Task<Player> getGamePlayer() {
        return StandInPhone.reply("player", new Player(StandInPhone.account));
    }
}
