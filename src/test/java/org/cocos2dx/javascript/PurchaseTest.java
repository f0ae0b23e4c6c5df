package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.huawei.hms.StandInPhone;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class PurchaseTest extends AppTest {
    /**
     * In the news, the fourth field (6.00) comes back as the price and the fifth comes back
     * URL-encoded, with its space turned into +.
     */
    private static final String GEMS = "gems_60|x|order-7|6.00|60 宝石";

    /** Buys with the purchase screen paying; gives the purchase's HWSDK_Pay_News fields. */
    private String[] buyPaid(String order) throws Exception {
        StandInPhone.payNext = true;
        AppActivity.hwsdkBuy(order);
        finishScreen(7778);
        // Reads only the first HWSDK_Pay_News call, so callers clear the log first when earlier
        // news might be present.
        return calls("HWSDK_Pay_News").get(0).split("\\|");
    }

    @Test
    public void paidPurchaseIsSentAndOwned() throws Exception {
        launch();
        String[] news = buyPaid(GEMS);
        // Of the 21 fields, these checks use 5 for the product id, 13 for the price, 18 and 19 for
        // the name, 9 for the token and 20 for the signature.
        assertEquals(21, news.length);
        assertEquals(Arrays.asList("gems_60", "6.00", "60+%E5%AE%9D%E7%9F%B3", "60+%E5%AE%9D%E7%9F%B3"),
                Arrays.asList(news[5], news[13], news[18], news[19]));
        JSONObject owned = StandInPhone.owned.get(0);
        assertEquals(owned.getString("purchaseToken"), news[9]);
        assertEquals(StandInPhone.sign(owned.toString()), news[20]);
    }

    @Test
    public void restoreSendsEachOwnedPurchaseAndConsumeTakesItAway() throws Exception {
        launch();
        AppActivity.obtainOwnedPurchases();
        // Before any purchase, a restore sends nothing at all.
        assertEquals(Collections.emptyList(), scripts());
        String news = String.join("|", buyPaid(GEMS));
        // Clearing the log leaves the restore's news on its own, so it can be compared field for
        // field with what the purchase sent.
        ShadowLog.clear();
        AppActivity.obtainOwnedPurchases();
        assertEquals(Arrays.asList(news), calls("HWSDK_Pay_News"));

        // Consume gets JSON holding only the purchaseToken, taken from field 9 of the news.
        AppActivity.consumeOwnedPurchase(new JSONObject().put("purchaseToken", news.split("\\|")[9]).toString());
        ShadowLog.clear();
        AppActivity.obtainOwnedPurchases();
        assertEquals(Collections.emptyList(), scripts());
        buyPaid(GEMS); // bought again
    }

    @Test
    public void unpaidOrShortOrderSendsNoPurchase() throws Exception {
        launch();
        // An order with four fields starts no purchase screen.
        AppActivity.hwsdkBuy("gems_60|x|order-7|6.00");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        AppActivity.hwsdkBuy(GEMS);
        finishScreen(7778);
        // The screen returns unpaid, so the app sends one cancel with an empty argument and
        // nothing is owned.
        assertEquals(Arrays.asList("HWSDK_Pay_News_Cancel(\"\")"), scripts());
        assertEquals(Collections.emptyList(), StandInPhone.owned);
    }

    @Test
    public void envCheckFailing() throws Exception {
        launch();
        // Failure 60054 starts no screen. Failure 60050 opens the resolution screen (7777), and
        // once that finishes the purchase screen (7778) follows and one purchase is sent.
        StandInPhone.failNext("iap.isEnvReady", 60054);
        AppActivity.hwsdkBuy(GEMS);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        StandInPhone.failNext("iap.isEnvReady", 60050);
        StandInPhone.payNext = true;
        AppActivity.hwsdkBuy(GEMS);
        finishScreen(7777);
        finishScreen(7778);
        assertEquals(1, calls("HWSDK_Pay_News").size());
    }

    @Test
    public void purchaseRefused() throws Exception {
        launch();
        String news = String.join("|", buyPaid(GEMS));
        ShadowLog.clear();
        AppActivity.hwsdkBuy(GEMS); // refused: owned, not consumed
        assertEquals(Arrays.asList(news), calls("HWSDK_Pay_News"));
        ShadowLog.clear();
        StandInPhone.failNext("iap.purchase", 60020);
        // A 60020 failure on another product also ends with the owned gems purchase being sent
        // again.
        AppActivity.hwsdkBuy("gems_120|x|order-8|12.00|120 宝石");
        assertEquals(Arrays.asList(news), calls("HWSDK_Pay_News"));

        StandInPhone.owned.clear();
        ShadowLog.clear();
        // With nothing owned, 60055 starts the resolution screen (7779) and then an unpaid
        // purchase screen, which ends in one cancel.
        StandInPhone.failNext("iap.purchase", 60055);
        AppActivity.hwsdkBuy(GEMS);
        finishScreen(7779);
        finishScreen(7778);
        assertEquals(Arrays.asList("HWSDK_Pay_News_Cancel(\"\")"), scripts());
    }
}
