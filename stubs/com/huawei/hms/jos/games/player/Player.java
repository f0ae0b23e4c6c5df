// Stand-in for HMS Core's game player (no Huawei services here): every field comes from the
// signed-in account; the sign covers the player id, the time it is signed at and the access token.
package com.huawei.hms.jos.games.player;

import android.net.Uri;

import com.huawei.hms.StandInPhone;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * getLevel always gives 1 here, unlike HMS, which reports the player's own level.
 */
public class Player {
    private final AuthAccount account;
    private final String signTs = String.valueOf(System.currentTimeMillis());

    public Player(AuthAccount account) {
        this.account = account;
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getPlayerId() {
        return String.valueOf(account.getOpenId().hashCode() & 0xffffffffL);
    }

    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return StandInPhone.sign(getPlayerId() + signTs + account.getAccessToken());
    }

    public String getAccessToken() {
        return account.getAccessToken();
    }

    public String getUnionId() {
        return account.getUnionId();
    }

    public String getOpenId() {
        return account.getOpenId();
    }

    public Uri getHiResImageUri() {
        return Uri.parse(account.getAvatarUriString() + "/hd");
    }
}
