// Stand-in for HMS Core's signed-in account (no Huawei services here).
package com.huawei.hms.support.account.result;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthAccount {
    private final String displayName;
    private final String openId;
    private final String unionId;
    private final String avatarUri;
    private final String accessToken;

    public AuthAccount(String displayName, String openId, String unionId, String avatarUri, String accessToken) {
        this.displayName = displayName;
        this.openId = openId;
        this.unionId = unionId;
        this.avatarUri = avatarUri;
        this.accessToken = accessToken;
    }

    static AuthAccount fromJson(JSONObject json) throws JSONException {
        return new AuthAccount(json.getString("displayName"), json.getString("openId"),
                json.getString("unionId"), json.getString("avatarUri"), json.getString("accessToken"));
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("displayName", displayName).put("openId", openId)
                .put("unionId", unionId).put("avatarUri", avatarUri).put("accessToken", accessToken);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAvatarUriString() {
        return avatarUri;
    }

    public Uri getAvatarUri() {
        return Uri.parse(avatarUri);
    }

    public String getAccessToken() {
        return accessToken;
    }
}
