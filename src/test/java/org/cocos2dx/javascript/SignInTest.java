/*
 * Checks sign-in. For a signed-in account it checks the nine-field login sent under
 * HW_USER_LOGIN_NEW. With nobody signed in it checks the cancels sent under HWSDK_Login_Cancel and
 * the sign-in screen, whose results come back under request code 3000. It also checks how failures
 * to fetch the player start a fresh init.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.StandInPhone;
import com.huawei.hms.support.account.result.AuthAccount;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class SignInTest extends AppTest {
    /**
     * The display name has non-ASCII text and a space, so field 2 tests the URL encoding.
     */
    private static final AuthAccount ACCOUNT = new AuthAccount("小明 Li", "open-42", "union-42", "https://img.example/42.png", "token-42");

    private static void assertLoginOf(AuthAccount account, String login) {
        // The -1 limit keeps trailing empty fields, so the count of 9 still holds when the last
        // fields are empty.
        String[] fields = login.split("\\|", -1);
        assertEquals(9, fields.length);
        assertEquals(Arrays.asList(account.getAccessToken(), "%E5%B0%8F%E6%98%8E+Li", account.getUnionId(), account.getOpenId(), account.getAvatarUriString()),
                Arrays.asList(fields[0], fields[2], fields[3], fields[4], fields[5]));
        assertEquals(StandInPhone.sign(fields[8] + fields[7] + account.getAccessToken()), fields[1]);
    }

    @Test
    public void signedInSendsThePlayersLogin() throws Exception {
        StandInPhone.account = ACCOUNT;
        launch();
        AppActivity.signIn();
        assertEquals(1, calls("HW_USER_LOGIN_NEW").size());
        assertLoginOf(ACCOUNT, calls("HW_USER_LOGIN_NEW").get(0));
        assertEquals(Collections.emptyList(), calls("HWSDK_Login_Cancel"));
    }

    @Test
    public void notSignedInCancelsThenTheSignInScreenDecides() throws Exception {
        launch();
        AppActivity.signIn();
        // With no account, the app sends a cancel at once and also opens the sign-in screen;
        // closing that screen unsigned sends a second cancel.
        assertEquals(Arrays.asList(""), calls("HWSDK_Login_Cancel"));
        finishScreen(3000); // closed with nobody signed in
        assertEquals(Arrays.asList("", ""), calls("HWSDK_Login_Cancel"));
        assertEquals(Collections.emptyList(), calls("HW_USER_LOGIN_NEW"));

        AppActivity.signIn();
        // An account set before the screen finishes makes the screen return that account with
        // status 0.
        StandInPhone.account = ACCOUNT; // signs in on the screen
        finishScreen(3000);
        assertEquals(1, calls("HW_USER_LOGIN_NEW").size());
        assertLoginOf(ACCOUNT, calls("HW_USER_LOGIN_NEW").get(0));
    }

    @Test
    public void signInResultMissingOrNotJson() throws Exception {
        launch();
        AppActivity app = (AppActivity) activity;
        // A null intent or an empty result string sends nothing, while text that isn't JSON sends
        // one cancel.
        app.onActivityResult(3000, Activity.RESULT_CANCELED, null);
        app.onActivityResult(3000, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", ""));
        assertEquals(Collections.emptyList(), scripts());
        app.onActivityResult(3000, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{status"));
        assertEquals(Arrays.asList(""), calls("HWSDK_Login_Cancel"));
    }

    @Test
    public void playerFetchFailingInitsAgainOn7400And7018() throws Exception {
        StandInPhone.account = ACCOUNT;
        launch();
        for (int statusCode : new int[] {7400, 7018, 7002}) {
            StandInPhone.antiAddiction = null;
            StandInPhone.failNext("player", statusCode);
            AppActivity.signIn();
            assertEquals(statusCode != 7002, StandInPhone.antiAddiction != null);
        }
        // None of these failures sends anything to script.
        assertEquals(Collections.emptyList(), scripts());
    }
}
