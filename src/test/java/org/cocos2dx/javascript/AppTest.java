package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.StandInPhone;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and reads what the game is told back. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<? extends Activity> app;
    protected Activity activity;
    /** Bugly keeps the database of its first start in this JVM: a second init is ignored. */
    protected static File buglyDatabase;

    @Before
    public void freshPhone() {
        // Runs before each test because StandInPhone's fields are static; without it, the sign-in,
        // owned purchases and pending failures of the last test would carry over.
        StandInPhone.reset();
    }

    /** Android launches the manifest's launcher activity. */
    protected void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName resolves the class named in the launcher intent, so the test starts
        // whatever activity the manifest names; setup() then takes it through create, start and
        // resume.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        app = Robolectric.buildActivity(start, launcher).setup();
        activity = app.get();
        // Static and set only once, so the path survives across tests and across several launches
        // in one test.
        if (buglyDatabase == null) {
            buglyDatabase = activity.getDatabasePath("bugly_db_");
        }
    }

    /** Every script the engine was given, in order. */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The argument of each call of that callback that the engine was given, unquoted. */
    protected static List<String> calls(String callbackId) throws Exception {
        List<String> args = new ArrayList<>();
        for (String script : scripts()) {
            // Matching the id together with "(" keeps HWSDK_Pay_News from also picking up
            // HWSDK_Pay_News_Cancel calls.
            if (script.startsWith(callbackId + "(")) {
                // Drops "callbackId(" and the final ")", then parses the rest as a one-element
                // JSON array to undo the quoting; for example, cb("\/a b") with id cb becomes
                // ["\/a b"] and then /a b. An argument that isn't a JSON value makes JSONArray
                // throw.
                args.add(new JSONArray("[" + script.substring(callbackId.length() + 1, script.length() - 1) + "]").getString(0));
            }
        }
        return args;
    }

    /** The HMS screen started last, for that request code, is finished and its result handed back. */
    protected void finishScreen(int requestCode) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // If no screen was started, started is null and this line throws NullPointerException; a
        // different request code fails the assert.
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, StandInPhone.finishScreen(started.intent));
    }
}
