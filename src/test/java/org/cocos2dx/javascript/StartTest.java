/*
 * Checks start-up and the smaller bridges. Launching sets up Bugly with BUGLY_APP_ID, checks once
 * for an update and shows the buoy, which then follows pause and resume. The tests also cover init
 * failures and passing a share image path to script. They check that a reported script error ends
 * up in Bugly's own database, which is read back through SQLite.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hms.StandInPhone;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

public class StartTest extends AppTest {

    @Test
    public void startInitsBuglyAndHmsAndShowsTheBuoy() throws Exception {
        launch();
        assertEquals(AppActivity.BUGLY_APP_ID, CrashReport.getAppID());
        assertTrue(StandInPhone.buoyShown);
        assertEquals(1, StandInPhone.updateChecks);
        assertEquals(Collections.emptyList(), scripts());

        app.pause();
        assertFalse(StandInPhone.buoyShown);
        app.resume();
        assertTrue(StandInPhone.buoyShown);
    }

    @Test
    public void initFailureCancelsLoginOrInitsAgain() throws Exception {
        StandInPhone.failNext("init", 7401);
        launch();
        // Failures 7401 and 7002 both end in one login cancel and no buoy.
        assertEquals(Arrays.asList("HWSDK_Login_Cancel(\"\")"), scripts());
        assertFalse(StandInPhone.buoyShown);

        // The log is cleared before each relaunch, so each assert sees only the scripts from that
        // launch.
        ShadowLog.clear();
        StandInPhone.failNext("init", 7002);
        launch();
        assertEquals(Arrays.asList("HWSDK_Login_Cancel(\"\")"), scripts());
        assertFalse(StandInPhone.buoyShown);

        ShadowLog.clear();
        StandInPhone.failNext("init", 907135003);
        launch();
        // With 907135003 nothing is sent and the buoy shows; the cancel comes only when onExit
        // runs on the callback the app registered.
        assertEquals(Collections.emptyList(), scripts());
        assertTrue(StandInPhone.buoyShown);

        StandInPhone.antiAddiction.onExit();
        assertEquals(Arrays.asList("HWSDK_Login_Cancel(\"\")"), scripts());
    }

    @Test
    public void shareSendsTheImagePath() throws Exception {
        launch();
        AppActivity.dispatchMsg("come & play", "");
        // An empty image path sends nothing.
        assertEquals(Collections.emptyList(), scripts());
        AppActivity.dispatchMsg("come & play", "/sdcard/shot \"1\".png");
        // The path goes back through JSONObject.quote, so / and " arrive escaped.
        assertEquals(Arrays.asList("YSDK_dispatchMsg(\"\\/sdcard\\/shot \\\"1\\\".png\")"), scripts());
    }

    @Test
    public void crashReportIsKeptByBugly() throws Exception {
        launch();
        BuglyApi.postException("JSError", "undefined is not a function", "at main.js:12");
        String reports = "";
        // Polls up to 100 times, 100 ms apart (about 10 s), and stops as soon as the stack line
        // appears.
        for (int wait = 0; wait < 100 && !reports.contains("at main.js:12"); wait++) {
            Thread.sleep(100); // Bugly stores the report on a thread of its own
            reports = buglyReports();
        }
        assertTrue(reports.contains("JSError") && reports.contains("undefined is not a function") && reports.contains("at main.js:12"));
    }

    private static String buglyReports() {
        StringBuilder reports = new StringBuilder();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(buglyDatabase.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select _dt from t_cr", null)) {
            while (cursor.moveToNext()) {
                // Each _dt blob is read as ISO-8859-1, which maps every byte to one char, so the
                // report's ASCII text can be searched whatever other bytes the blob holds.
                reports.append(new String(cursor.getBlob(0), StandardCharsets.ISO_8859_1));
            }
        }
        db.close();
        return reports.toString();
    }
}
