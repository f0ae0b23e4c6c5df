/*
 * Runs the game in a Cocos2d-x activity and links it to the Huawei SDK wrapper and to crash
 * reporting. onCreate stores the activity and a single HWSDKApi in static fields. The lifecycle
 * callbacks pass to that wrapper, and the static entry points let script code reach the same
 * wrapper. Results go back to script through RunJS, which queues a call on the GL thread. Both
 * static fields stay null until onCreate has run, so the entry points depend on it running first.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

    // Bugly 应用 ID: a placeholder, to be replaced by the app's own id
    public static final String BUGLY_APP_ID = "0000000000";

    /**
     * Set in onCreate and read by RunJS; each new onCreate replaces it, so script calls always go
     * to the latest activity.
     */
    private static AppActivity app;
    private static HWSDKApi hwsdkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        BuglyApi.initSDK(this, BUGLY_APP_ID);
        hwsdkApi = new HWSDKApi();
        hwsdkApi.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hwsdkApi.showFloatWindowNewWay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hwsdkApi.hideFloatWindowNewWay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the wrapper with its request code and data, whatever its
        // code; resultCode is not passed on.
        hwsdkApi.HWhandleResult(requestCode, data);
    }

    // 在 GL 线程执行 callbackId(arg)
    public static void RunJS(final String callbackId, final String arg) {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns arg into a JSON string literal, so quotes, slashes or
                // line breaks in it can't end the script early; for example callbackId cb and arg
                // a"b give cb("a\"b").
                Cocos2dxJavascriptJavaBridge.evalString(callbackId + "(" + JSONObject.quote(arg) + ")");
            }
        });
    }

    // 以下由 JS 通过 jsb.reflection.callStaticMethod 调用
    public static void signIn() {
        // This entry point and the ones below all use hwsdkApi, so a call before onCreate throws
        // NullPointerException.
        hwsdkApi.signIn();
    }

    public static void hwsdkBuy(String paramStr) {
        hwsdkApi.hwsdkBuy(paramStr);
    }

    public static void obtainOwnedPurchases() {
        hwsdkApi.obtainOwnedPurchases();
    }

    public static void consumeOwnedPurchase(String purchaseData) {
        hwsdkApi.consumeOwnedPurchase(purchaseData);
    }

    public static void dispatchMsg(String shareMsg, String shareImagePath) {
        hwsdkApi.dispatchMsg(shareMsg, shareImagePath);
    }
}
