/*
 * Bridges the game's script layer to the HMS game, account and in-app purchase clients, and
 * reports every outcome back through RunJS as a callback name plus a pipe-separated string. init
 * must run first, since it stores the activity every other call uses. Login goes signIn, then
 * silent sign-in or the sign-in screen, then getCurrentPlayer, then HW_USER_LOGIN_NEW. A purchase
 * goes hwsdkBuy, isEnvReady, Buy, with the product fields kept on the instance so Buy can rerun
 * after a resolution screen. Screens opened for a result return by request code through
 * HWhandleResult, and owned purchases found by obtainOwnedPurchases are re-sent via
 * ParseDataToStrAndDis.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HWSDKApi {

    /**
     * Set only by init and passed to every SDK client call, so init must run before any other
     * method here.
     */
    public AppActivity ccActivity;
    private static final int SIGN_IN_INTENT = 3000;
    /**
     * Becomes true only in the init success callback and is never reset; it gates showing the
     * floating window.
     */
    private boolean hasInit = false;
    /**
     * Purchase fields written by hwsdkBuy and read by Buy; they stay set so Buy can rerun after a
     * resolution screen, and a new hwsdkBuy overwrites them. orderNoStr is only logged.
     */
    private String orderNoStr  = "";
    private String productIdStr  = "";
    private String productPriceStr = "";
    private String productNameStr = "";
    /**
     * Kept from the last successful getCurrentPlayer and sent as the last login field.
     */
    private String playerId;

    /**
     * Request codes for screens opened for a result; they must differ from each other and from
     * SIGN_IN_INTENT so HWhandleResult can route each result.
     */
    private static final int isEnvReady_INTENT = 7777;
    private static final int reqBuySucc_INTENT = 7778;
    private static final int reqBuyFail_INTENT = 7779;


    /**
     * Update-check listener passed to checkAppUpdate; its callbacks take no action apart from the
     * warning logged in onMarketInstallInfo.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {

        private AppActivity apiActivity;

        private UpdateCallBack(AppActivity activity) {
            this.apiActivity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {

        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
        }

        @Override
        public void onUpdateStoreError(int i) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }
    }

    // 初始化 SDK
    public void init(AppActivity activity) {

        // Stored first because the listeners below and every later call read ccActivity.
        this.ccActivity = activity;
        AccountAuthParams params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient client = JosApps.getJosAppsClient(ccActivity);
        ResourceLoaderUtil.setmContext(ccActivity);
        // On success, marks the SDK ready and shows the floating window, which
        // showFloatWindowNewWay refuses to do before hasInit is set.
        final OnSuccessListener<Void> onSuccessListener = new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("init success");
                hasInit = true;
                showFloatWindowNewWay();
            }
        };

        final OnFailureListener onFailureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiException failures are handled; any other exception type ends here with
                // no callback to the script.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    if (statusCode == 7401) {
                        // 用户拒绝了协议
                        showLog("has reject the protocol");
                        RunJS("HWSDK_Login_Cancel", "");
                    }
                    else if (statusCode == 907135003) {
                        // For this status code init calls itself again, with no counter limiting
                        // how often it retries.
                        showLog("init statusCode=" + statusCode);
                        // 重新初始化
                        init(ccActivity);
                    }
                    else
                        RunJS("HWSDK_Login_Cancel", "");
                }
            }
        };
        // The anti-addiction callback's onExit reports a login cancel, the same callback the
        // script gets for a rejected protocol.
        Task<Void> task = client.init(new AppParams(params, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                RunJS("HWSDK_Login_Cancel", "");
            }
        }));

        task.addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
        // The update check starts right away, without waiting for the init task to finish.
        checkUpdate();

    }

    public void checkUpdate() {
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(ccActivity);
        appUpdateClient.checkAppUpdate(ccActivity, new UpdateCallBack(this.ccActivity));

    }

    /**
     * Tries a silent sign-in first; on an ApiException it tells the script the login was cancelled
     * and then opens the sign-in screen, so the script can get a cancel followed later by a
     * successful login.
     */
    public void signIn() {
        Log.i("HWLogin--showLog", "signIn");
        showLog("begin login and current hasInit="+hasInit);

        Task<AuthAccount> task = AccountAuthManager.getService(ccActivity, getHuaweiIdParams()).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                // You can get user's information if sign-in is successful.
                showLog("signIn success");
                showLog("display:" + authAccount.getDisplayName());
                String iconimageUri = "" + authAccount.getAvatarUriString();
                String iconimageUri2 = "" + authAccount.getAvatarUri();
                Log.i("signIn--------iconimageUri:", iconimageUri);
                Log.i("signIn--------iconimageUri2:", iconimageUri2);
                // The avatar URI string, or the text "null" when absent, becomes the sixth login
                // field.
                getCurrentPlayer(iconimageUri);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The sign-in failed. Try to sign in explicitly using getSignInIntent().
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("signIn failed:" + apiException.getStatusCode());
                    showLog("start getSignInIntent");
                    RunJS("HWSDK_Login_Cancel", "");
                    signInNewWay();
                }
            }
        });

    }

    // 获取用户信息
    public void getCurrentPlayer(final String iconimageUri) {
        // 可以通过 getPlayersClient() 获取 playerClient 对象
        PlayersClientImpl client = (PlayersClientImpl) Games.getPlayersClient(ccActivity);
        // Both sign-in paths end here with the avatar URI they received; the player lookup
        // supplies the remaining login fields.
        Task<Player> task = client.getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // 处理返回结果
                try {
                    String appInfo = "display:" + player.getDisplayName() + "\nplayerId:" + player.getPlayerId()
                            + "\nplayerLevel:" + player.getLevel() + "\ntimestamp:" + player.getSignTs()
                            + "\nplayerSign:" + player.getPlayerSign();

                    showLog(appInfo);
                    String AccessToken = player.getAccessToken();
                    String PlayerSign = player.getPlayerSign();
                    String display = player.getDisplayName();
                    String unionId = player.getUnionId();
                    String openId = player.getOpenId();
                    String iconimageUrl2 = "" + player.getHiResImageUri();
                    String timestamp = player.getSignTs();
                    playerId = player.getPlayerId();

                    // The nickname is URL-encoded so a pipe in it cannot split the login string:
                    // "A B|C" becomes "A+B%7CC". If encoding throws, as for a null name, "-" is
                    // sent instead.
                    String nickName = "-";
                    try {
                        nickName = URLEncoder.encode(display, "utf-8");
                        Log.i("___nickName__" + nickName, "____" + nickName);
                    } catch (Exception e) {
                        nickName = "-";
                        Log.i("Exception___nickName__", nickName);
                    }

                    Log.i("openId__:", "" + openId);
                    Log.i("nickName__:", nickName);
                    Log.i("unionId__:", "" + unionId);
                    Log.i("iconimageUri__:", iconimageUri);
                    // Sends nine fields in this order: access token, player sign, nickname,
                    // unionId, openId, account avatar URI, hi-res image URI, sign timestamp,
                    // playerId. Only the nickname is encoded, so the script's split relies on the
                    // other values holding no pipe; nulls appear as the text "null".
                    RunJS("HW_USER_LOGIN_NEW", AccessToken + "|" + PlayerSign + "|" + nickName + "|" + unionId + "|" + openId + "|" + iconimageUri + "|" + iconimageUrl2 + "|" + timestamp + "|" + playerId);

                } catch (Exception e) {
                    // Any exception while reading the player is reported as a cancelled login.
                    RunJS("HWSDK_Login_Cancel", "");
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    // 异常处理
                    ApiException apiException = (ApiException) e;
                    String msg = "rtnCode:" + apiException.getStatusCode();
                    showLog(msg);
                    // These two status codes restart init; other failures are only logged and the
                    // script gets no callback.
                    if (7400 == apiException.getStatusCode() || 7018 == apiException.getStatusCode()) {
                        init(ccActivity);
                    }
                }
            }
        });
    }

    /**
     * Opens the account sign-in screen; its result comes back to the activity under SIGN_IN_INTENT
     * and has to be passed on to HWhandleResult.
     */
    public void signInNewWay() {
        Intent intent = AccountAuthManager.getService(ccActivity, getHuaweiIdParams()).getSignInIntent();
        ccActivity.startActivityForResult(intent, SIGN_IN_INTENT);
    }


    /**
     * Routes activity results by request code and ignores unknown codes. The activity's result
     * code is not passed in, so each handler reads the outcome from the Intent alone.
     */
    public void HWhandleResult(int requestCode, Intent data) {
        if (requestCode == SIGN_IN_INTENT) {
            HWhandleSignInResult(requestCode, data);
        } else if (requestCode == isEnvReady_INTENT) {
            HWhandleisEnvReadyResult(data);
        } else if (requestCode == reqBuySucc_INTENT || requestCode == reqBuyFail_INTENT) {
            HWhandleBuyResult(requestCode, data);
        }
    }

    public void HWhandleSignInResult(int requestCode, Intent data) {
        Log.i("HWLogin --HWhandleSignInResult", "HWhandleSignInResult --hua wei login");
        switch (requestCode) {
            case SIGN_IN_INTENT: {
                    // A null Intent or an empty result returns after logging only, so the script
                    // gets neither a login nor a cancel callback.
                    if (data == null) {
                        showLog("signIn inetnt is null");
                        return;
                    }
                    String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
                    if (TextUtils.isEmpty(jsonSignInResult)) {
                        showLog("SignIn result is empty");
                        return;
                    }
                    try {
                        AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
                        // Status code 0 continues to getCurrentPlayer with the account's avatar
                        // URI; any other status, or JSON that cannot be parsed, reports a cancel.
                        if (0 == signInResult.getStatus().getStatusCode()) {
                            showLog("Sign in success.");
                            showLog("Sign in result: " + signInResult.toJson());
                            AuthAccount authAccount = signInResult.getAccount();
                            String iconimageUri = "" + authAccount.getAvatarUri();
                            String iconimageUri2 = "" + authAccount.getAvatarUriString();
                            Log.i("HWhandleSignInResult--------iconimageUri:", iconimageUri);
                            Log.i("HWhandleSignInResult--------iconimageUri2:", iconimageUri2);
                            getCurrentPlayer(iconimageUri);
                        } else {
                            showLog("Sign in failed: " + signInResult.getStatus().getStatusCode());
                            RunJS("HWSDK_Login_Cancel", "");
                        }
                    } catch (JSONException json) {
                        showLog("Failed to convert json from signInResult.");
                        RunJS("HWSDK_Login_Cancel", "");
                    }

            }
        }
    }

    /**
     * Builds a fresh parameter set from the default game sign-in request on each call;
     * silentSignIn and getSignInIntent both use it.
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * 初始化后才可以显示浮标
     */
    public void showFloatWindowNewWay() {
        // Does nothing until init has succeeded; hideFloatWindowNewWay has no such check.
        if (hasInit) {
        Games.getBuoyClient(ccActivity).showFloatWindow();}
    }

    public void hideFloatWindowNewWay() {
        Games.getBuoyClient(ccActivity).hideFloatWindow();
    }




    /**
     * Expects at least five pipe-separated fields: product ID, a second field that is not read,
     * order number, price and product name. For "p1|x|o9|6.00|Gems" it stores p1, o9, 6.00 and
     * Gems, then checks the purchase environment; fewer fields make it return silently.
     */
    public void hwsdkBuy(String paramStr) {

        // The pipe is escaped because split takes a regular expression, where a bare pipe would
        // split between every character.
        String[] paraArr = paramStr.split("\\|");
        if (paraArr.length>4&&paraArr[0] != null) {

            Log.i("paraArr[0] +", paraArr[0]);
            Log.i("paraArr[1] +", paraArr[1]);
            Log.i("paraArr[2] +", paraArr[2]);
            Log.i("paraArr[3] +", paraArr[3]);

            productIdStr = paraArr[0];
            orderNoStr = paraArr[2];
            productPriceStr = paraArr[3];
            productNameStr = paraArr[4];
            isEnvReady();
        }
    }



    /**
     * Checks that the IAP environment can take a purchase, and success goes straight to Buy. The
     * carrier ID read on success is discarded.
     */
    public void isEnvReady(){
        Log.i("isEnvReadyisEnvReadyisEnvReady +", "isEnvReady");

        Task<IsEnvReadyResult> task = Iap.getIapClient(ccActivity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                // 拿到isEnvReadyResult对象，使用getCarrierId()获取运营商ID，返回0表示网络环境不受限。
                result.getCarrierId();
                Log.i("isEnvReadyisEnvReadyisEnvReady +", "onSuccess");
                Buy();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                boolean isIapApiException = e instanceof IapApiException;
                Log.i("isEnvReadyisEnvReadyisEnvReady +", "onFailure" +  isIapApiException);
                if (isIapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    // For this code with a resolution, a screen opens under isEnvReady_INTENT and
                    // Buy resumes from HWhandleisEnvReadyResult; a failure to open it is
                    // swallowed. All other failures are only logged, so the script hears nothing
                    // back.
                    if (status.getStatusCode() == 60050) {
                        if (status.hasResolution()) {
                            try {
                                // 用户登录华为帐号，可以使用startResolutionForResult拉端弹框。
                                status.startResolutionForResult(ccActivity, isEnvReady_INTENT);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else if (status.getStatusCode() == 60054) {
                        // 当前系统版本不支持环境接口，提示异常信息。
                        Log.i("isEnvReadyisEnvReadyisEnvReady +", " not supported");
                    }
                } else {
                    // 其它外部错误，提示异常信息。
                    Log.i("isEnvReadyisEnvReadyisEnvReady +", " error");
                }
            }
        });
    }

    /**
     * The parsed return code and carrier ID are discarded, so Buy runs whatever the screen
     * returned.
     */
    public void HWhandleisEnvReadyResult(Intent data) {
        Log.i("HWhandleisEnvReadyResult--showLog", "requestCode" );
        // 从data中解析returnCode值。
        IapClientHelper.parseRespCodeFromIntent(data);
        // 如果支持环境接口有返回，则需要从Intent中解析数据，从中获取运营商ID。
        // 如果环境接口调用失败则不需要处理
        IapClientHelper.parseCarrierIdFromIntent(data);
        Buy();
    }




    /**
     * Builds a consumable, fixed-price purchase from the fields set by hwsdkBuy, in CNY for
     * country CN. The product name is also sent as developer payload, which ParseDataToStrAndDis
     * later reads back from the purchase data.
     */
    public void Buy() {
        Log.i("Buy--showLog", "Buy  ---" + productIdStr);
        Log.i("Buy--showLog", "Buy  orderNoStr---" + orderNoStr);
        Log.i("Buy--showLog", "Buy  productPriceStr---" + productPriceStr);
        Log.i("Buy--showLog", "Buy  productNameStr---" + productNameStr);

        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency("CNY");
        req.setDeveloperPayload(productNameStr);
        // 0:consumable, 1:Non consumable, 2:Subscription;
        req.setPriceType(0);
        req.setSdkChannel("1");
        // The amount is the price text exactly as received from the script, for example "6.00".
        req.setProductName(productNameStr);
        // Consumption amount
        req.setAmount(productPriceStr);
        // Product ID.
        req.setProductId(productIdStr);
        req.setServiceCatalog("X6");
        req.setCountry("CN");
        Task<PurchaseIntentResult> task = Iap.getIapClient(ccActivity).createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 获取支付data对象
                result.getPaymentData();
                // 获取签名
                result.getPaymentSignature();
                Status status = result.getStatus();
                // The payment screen opens only through the status resolution, with its result
                // returning under reqBuySucc_INTENT; without a resolution, or if opening fails,
                // nothing further happens and the script gets no callback. The payment data and
                // signature read above are discarded.
                if (status.hasResolution()) {
                    try {
                        // 将弹框升级为Activity.startActivityForResult方式。
                        status.startResolutionForResult(ccActivity, reqBuySucc_INTENT);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i("Buy--showLog", "Buy  onFailure---");
                boolean isIapApiException = e instanceof IapApiException;
                Log.i("Buy--showLog", "e instanceof IapApiException-" + isIapApiException);
                Log.i("Buy--showLog", "Buy  onFailure---" + e);
                if (isIapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    int returnCode = iapApiException.getStatusCode();
                    Log.i("Buy--showLog", "Buy  onFailure--returnCode-----" + returnCode);
                    // handle error scenarios
                    switch (returnCode) {
                        // These codes open a resolution screen under reqBuyFail_INTENT; when it
                        // returns code 0, HWhandleBuyResult calls Buy again with the same stored
                        // fields.
                        case 60050:
                        case 60055:
                            Log.i("Buy--showLog", "Buy  onFailure-11111--");
                            Status status = iapApiException.getStatus();
                            if (status != null) {
                                if (status.hasResolution()) {
                                    try {
                                        status.startResolutionForResult(ccActivity, reqBuyFail_INTENT);
                                    } catch (IntentSender.SendIntentException exp) {
                                    }
                                }
                            }
                            break;
                        case 60051:
                            // 做了兼容补丁，通过obtainOwnedPurchases重新获取已购列表（含消耗品）并判断，如果已购，则补发商品
                                Log.i("Buy--showLog", "Buy  onFailure-222222222--");
                            obtainOwnedPurchases();
                            break;
                        // Like 60051, any other code and any non-IAP exception fall back to
                        // obtainOwnedPurchases, which reports every owned consumable, not only the
                        // product requested.
                        default:
                            // handle error
                                Log.i("Buy--showLog", "Buy  onFailure-33333333333--");
                            obtainOwnedPurchases();
                            break;
                    }
                } else {
                        Log.i("Buy--showLog", "Buy  onFailure-444444--");
                    obtainOwnedPurchases();
                }
            }
        });
    }



    /**
     * On reqBuySucc_INTENT, return code 0 forwards the purchase data and signature, 60000 reports
     * a cancel, and any other code, like a null Intent, sends nothing.
     */
    public void HWhandleBuyResult(int requestCode, Intent data) {

        Log.i("Buy--HWhandleBuyResult", "Buy  HWhandleBuyResult--"+requestCode);
        if (requestCode == reqBuySucc_INTENT) {
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }

            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(ccActivity).parsePurchaseResultInfoFromIntent(data);
            int result = purchaseResultInfo.getReturnCode();
            if (result == 0) {
                ParseDataToStrAndDis(purchaseResultInfo.getInAppPurchaseData(),purchaseResultInfo.getInAppDataSignature());
            }
            //取消购买处理
            else if (result == 60000) {
                RunJS("HWSDK_Pay_News_Cancel","");

            }
        }
        else if (requestCode == reqBuyFail_INTENT) {
            // On reqBuyFail_INTENT only code 0 retries Buy; other codes end the flow without a
            // callback.
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
            if (returnCode == 0) {
                Buy();
            }
        }


    }

    /**
     * Consumes a purchase by the token inside its JSON purchase data. If the JSON cannot be
     * parsed, the token stays empty and the request is still sent; both outcomes of the task are
     * ignored.
     */
    public void consumeOwnedPurchase(String purchaseData) {
        Log.i("Buy-consumeOwnedPurchase", purchaseData);
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // 从支付接口获取成功支付的商品信息。
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(purchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException ex) {
        }
        req.setPurchaseToken(purchaseToken);
        // 代调用消耗接口
        final Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(ccActivity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    iapApiException.getStatus();
                    iapApiException.getStatusCode();
                }
            }
        });
    }






    /**
     * Lists owned consumables (price type 0) and sends each one to the script as its own
     * HWSDK_Pay_News callback, so one call can produce several, or none when the list is empty or
     * null.
     */
    public void obtainOwnedPurchases (){
        Log.i("obtainOwnedPurchases", "Buy  obtainOwnedPurchases--" );

        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(ccActivity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the execution result.
                if (result != null && result.getInAppPurchaseDataList() != null) {

                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {

                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i); // InApp purchase data string.
                        // Signatures are matched to data by index, so the signature list must be
                        // at least as long as the data list.
                        String inAppSignature = result.getInAppSignature().get(i); // InApp signature string.
                        ParseDataToStrAndDis(inAppPurchaseData,inAppSignature);
                    }

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures are read but not acted on; the script gets no callback.
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    iapApiException.getStatus();
                    iapApiException.getStatusCode();
                }


            }
        });
    }


    /**
     * Turns one purchase's JSON into a pipe string of 20 fields plus the signature, 21 in all, and
     * sends it as HWSDK_Pay_News. Any missing key makes getString throw, so that purchase is
     * dropped with only a log line.
     */
    private void ParseDataToStrAndDis(final String inAppPurchaseData, String signatureData){

        try {
            JSONObject inAppPurchaseDataJson = new JSONObject(inAppPurchaseData);
            String productName = inAppPurchaseDataJson.getString("productName");
            String developerPayload = inAppPurchaseDataJson.getString("developerPayload");

            // Product name and payload are URL-encoded because they are free text and could hold a
            // pipe; the other values are sent as read.
            String encodedProductName = URLEncoder.encode(productName, "utf-8");
            String encodedDeveloperPayload = URLEncoder.encode(developerPayload, "utf-8");
            Log.i("productName + ", encodedProductName);
            Log.i("developerPayload + ", encodedDeveloperPayload);
            Log.i("__obtainOwnedPurchases_", inAppPurchaseData);
            Log.i("inAppSignature", signatureData);

            // The order matters to the script's split: autoRenewing, orderId, packageName,
            // applicationId, kind, productId, purchaseTime, purchaseTimeMillis, purchaseState,
            // purchaseToken, consumptionState, confirmed, currency, price, country, payOrderId,
            // payType, sdkChannel, encoded productName, encoded developerPayload.
            String str = "" +
                    inAppPurchaseDataJson.getString("autoRenewing") +
                    "|" +
                    inAppPurchaseDataJson.getString("orderId") +
                    "|" +
                    inAppPurchaseDataJson.getString("packageName") +
                    "|" +
                    inAppPurchaseDataJson.getString("applicationId") +
                    "|" +
                    inAppPurchaseDataJson.getString("kind") +
                    "|" +
                    inAppPurchaseDataJson.getString("productId") +
                    "|" +
                    inAppPurchaseDataJson.getString("purchaseTime") +
                    "|" +
                    inAppPurchaseDataJson.getString("purchaseTimeMillis") +
                    "|" +
                    inAppPurchaseDataJson.getString("purchaseState") +
                    "|" +
                    inAppPurchaseDataJson.getString("purchaseToken") +
                    "|" +
                    inAppPurchaseDataJson.getString("consumptionState") +
                    "|" +
                    inAppPurchaseDataJson.getString("confirmed") +
                    "|" +
                    inAppPurchaseDataJson.getString("currency") +
                    "|" +
                    inAppPurchaseDataJson.getString("price") +
                    "|" +
                    inAppPurchaseDataJson.getString("country") +
                    "|" +
                    inAppPurchaseDataJson.getString("payOrderId") +
                    "|" +
                    inAppPurchaseDataJson.getString("payType") +
                    "|" +
                    inAppPurchaseDataJson.getString("sdkChannel") +
                    "|" +
                    encodedProductName +
                    "|" +
                    encodedDeveloperPayload;
            RunJS("HWSDK_Pay_News", str + "|" + signatureData);


        } catch (Exception exp) {
            Log.i(" _file____obtainOwnedPurchases___", inAppPurchaseData);
        }
    }












    /**
     * The encoded message is only logged; the script receives just the image path under
     * YSDK_dispatchMsg, and nothing at all when the path is empty. shareImagePath must not be
     * null, since its length is read.
     */
    public void dispatchMsg(String shareMsg,String shareImagePath){
        Log.i("dispatchMsg zxl___", shareMsg);
        String msg = "NULL";
        try {
            msg = URLEncoder.encode(shareMsg, "utf-8");
            Log.i("msg__", msg);
        } catch (Exception e) {
            msg = shareMsg;
            Log.i("Exception___msg__", msg);
        }

        if (shareImagePath.length()>0) {
            RunJS("YSDK_dispatchMsg", shareImagePath);
        }
    }


    /**
     * Every result reaches the script layer through this single call to AppActivity.RunJS, as a
     * callback name and one string argument.
     */
    public void RunJS(final String callbackId, final String arg) {


        AppActivity.RunJS(callbackId,arg);
    }

    /**
     * Logs under one fixed tag; nothing logged here reaches the script.
     */
    public void showLog(String log) {
        Log.i("showLog__", log);
    }


}
