// Stand-in for HMS Core's sign-in result (no Huawei services here): what the sign-in screen
// hands back, as JSON.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult() {
    }

    public AccountAuthResult(Status status, AuthAccount account) {
        this.status = status;
        this.account = account;
    }

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("statusCode"), null);
        account = result.has("account") ? AuthAccount.fromJson(result.getJSONObject("account")) : null;
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject result = new JSONObject().put("statusCode", status.getStatusCode());
        return (account == null ? result : result.put("account", account.toJson())).toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }
}
