// Stand-in for HMS Core's in-app purchase client (no Huawei services here): purchases go through
// StandInPhone's purchase screen; the phone keeps what is owned until it is consumed.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.StandInPhone;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IapClient {
    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return StandInPhone.reply("iap.isEnvReady", new IsEnvReadyResult());
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        if (StandInPhone.ownedPurchase("productId", req.getFields().getString("productId")) != null) {
            return new Task<>(null, new IapApiException(new Status(StandInPhone.ALREADY_OWNED, null)));
        }
        String packageName = activity.getPackageName();
        Intent screen = new Intent(StandInPhone.PURCHASE_SCREEN).putExtras(req.getFields())
                .putExtra("packageName", packageName)
                .putExtra("applicationId", String.valueOf(packageName.hashCode() & 0xffffffffL));
        return StandInPhone.reply("iap.purchase", new PurchaseIntentResult(new Status(0, screen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        JSONObject purchase = StandInPhone.ownedPurchase("purchaseToken", req.getPurchaseToken());
        if (purchase == null) {
            return new Task<>(null, new IapApiException(new Status(StandInPhone.NOT_OWNED, null)));
        }
        StandInPhone.owned.remove(purchase);
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }

    /**
     * Never fails, since it skips reply; in HMS this call can fail, as when nobody is signed in.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (JSONObject purchase : StandInPhone.owned) {
            if (purchase.optInt("kind") == req.getPriceType()) {
                String purchaseData = purchase.toString();
                data.add(purchaseData);
                signatures.add(StandInPhone.sign(purchaseData));
            }
        }
        return new Task<>(new OwnedPurchasesResult(data, signatures), null);
    }
}
