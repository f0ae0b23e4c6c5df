// Stand-in for HMS Core, not a Huawei class: the phone that the HMS stand-in serves, and its screens.
// A fresh phone: nobody signed in, nothing owned, every purchase unpaid. Only a test's own call
// changes that: it sets account (signs in), sets payNext (the next purchase pays) or calls failNext.
// finishScreen plays the HMS screen that an intent started and gives back what that screen returns.
package com.huawei.hms;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInPhone {
    public static final String SIGN_IN_SCREEN = "com.huawei.hms.SIGN_IN";
    public static final String PURCHASE_SCREEN = "com.huawei.hms.iap.PURCHASE";
    public static final String RESOLUTION_SCREEN = "com.huawei.hms.RESOLUTION";
    public static final int NOT_SIGNED_IN = 2002;
    public static final int SIGN_IN_CANCELLED = 2012;
    public static final int PURCHASE_CANCELLED = 60000;
    public static final int ALREADY_OWNED = 60051;
    public static final int NOT_OWNED = 60052;

    public static AuthAccount account;
    public static boolean payNext;
    public static boolean buoyShown;
    public static int updateChecks;
    public static AntiAddictionCallback antiAddiction;
    public static final List<JSONObject> owned = new ArrayList<>();
    private static final Map<String, Integer> failures = new HashMap<>();
    private static long orders;

    public static void reset() {
        account = null;
        payNext = false;
        buoyShown = false;
        updateChecks = 0;
        antiAddiction = null;
        owned.clear();
        failures.clear();
    }

    /** The next call of that name ("init", "player", "iap.isEnvReady", "iap.purchase") fails with that status. */
    public static void failNext(String call, int statusCode) {
        failures.put(call, statusCode);
    }

    public static <T> Task<T> reply(String call, T result) {
        Integer statusCode = failures.remove(call);
        if (statusCode == null) {
            return new Task<>(result, null);
        }
        // Each failure here carries the resolution screen, whatever its code; in HMS only some
        // statuses come with a resolution, so hasResolution can be false there.
        Status status = new Status(statusCode, new Intent(RESOLUTION_SCREEN));
        return new Task<>(null, call.startsWith("iap.") ? new IapApiException(status) : new ApiException(status));
    }

    public static JSONObject ownedPurchase(String key, String value) {
        for (JSONObject purchase : owned) {
            if (purchase.optString(key).equals(value)) {
                return purchase;
            }
        }
        return null;
    }

    public static Intent finishScreen(Intent screen) throws JSONException {
        Intent result = new Intent();
        if (SIGN_IN_SCREEN.equals(screen.getAction())) {
            Status status = new Status(account == null ? SIGN_IN_CANCELLED : 0, null);
            return result.putExtra("HUAWEIID_SIGNIN_RESULT", new AccountAuthResult(status, account).toJson());
        }
        if (!PURCHASE_SCREEN.equals(screen.getAction())) {
            return result.putExtra("returnCode", 0);
        }
        if (!payNext) {
            return result.putExtra("returnCode", PURCHASE_CANCELLED);
        }
        payNext = false;
        JSONObject purchase = new JSONObject();
        Bundle fields = screen.getExtras();
        for (String key : fields.keySet()) {
            purchase.put(key, fields.get(key));
        }
        long now = System.currentTimeMillis();
        String orderId = now + "" + ++orders;
        purchase.put("orderId", orderId).put("payOrderId", "pay" + orderId)
                .put("purchaseToken", UUID.randomUUID().toString()).put("purchaseTime", now)
                .put("purchaseTimeMillis", now).put("purchaseState", 0).put("consumptionState", 0)
                .put("confirmed", 0).put("autoRenewing", false).put("payType", 0);
        owned.add(purchase);
        String data = purchase.toString();
        return result.putExtra("returnCode", 0).putExtra("inAppPurchaseData", data)
                .putExtra("inAppDataSignature", sign(data));
    }

    /** The stand-in's signature: a SHA-256 digest of the data, Base64. */
    public static String sign(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Only a digest, which the data alone reproduces; an HMS signature is an RSA signature
            // checked with the app's in-app purchase public key, and this value never passes that
            // check.
            return Base64.getEncoder().encodeToString(digest.digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
