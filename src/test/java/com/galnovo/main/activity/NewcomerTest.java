/*
 * Covers what a new user is offered: the newcomer coin pack page, reached directly and from the
 * match tab's gift bag, and the free-VIP register gift on the main screen. The billing client is
 * reset before each test, so one test's queued purchase cannot carry into the next. The gift-bag
 * test switches the offer on through backend config and remote config, and switches both off again
 * in its finally block, together with leaving the main screen.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.StandInBillingClient;
import com.galnovo.main.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;

import app.match.MainMatchV3PrepareFragment;
import app.match.MatchTest;
import app.res5.UserSession;
import testing.AppTest;
import testing.AppTestSupport;

/** What a new user is offered: the newcomer coin pack (NovicePackDialogActivity) and the register gift's free VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewcomerTest extends AppTest {
    @Before
    public void setUp() {
        // Runs before every test, so no purchase queued in an earlier test is left waiting.
        StandInBillingClient.reset();
    }

    @Test
    public void newcomerPackIsBoughtThroughGooglePlay() throws Exception {
        JSONObject me = AppTestSupport.login("3105550175");
        // as the match tab's gift-bag button starts it
        NovicePackDialogActivity page = Robolectric.buildActivity(NovicePackDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NovicePackDialogActivity.class)).setup().get();
        // The page shows nothing to buy until a rule has been selected after loading, so the
        // screenshot and the coin check wait for one.
        AppTestSupport.idleUntil(() -> page.getSelectedRule() != null, 10000);
        AppTestSupport.saveScreen(page, "novice_pack");
        // the first rule a new user may take
        assertEquals("100", ((TextView) page.findViewById(R.id.tvCoinNum)).getText().toString());

        // The purchase is queued before Continue is tapped, so the billing flow started by the tap
        // finds coin_100.
        StandInBillingClient.queuePurchase("coin_100");
        page.findViewById(R.id.btnContinue).performClick();
        // Index 0 picks the first payment channel the page lists.
        RechargeDialogTest.pickChannel(page, 0);
        AppTestSupport.idleUntil(page::isFinishing, 10000);
        // getSkuOrderIdMap links the sku to the order the page created, and that order is then
        // read back from the backend.
        JSONObject order = RechargeDialogTest.order(me.getString("id"), me.getString("token"), page.getSkuOrderIdMap().get("coin_100"));
        assertTrue(order.getBooleanValue("purchase_reported"));
        // The order has recorded the reported purchase, yet it still shows 0 coins.
        assertEquals(0, order.getLongValue("coin"));
    }

    @Test
    public void matchTabGiftBagCountsDownAndOpensTheNewcomerPack() throws Exception {
        // the offer: a day from registration on the backend, switched on in the app's remote config
        AppTestSupport.call("Test.SetConfig", "key", "new_user_package_seconds", "value", "86400");
        // The backend's 86400-second window and the remote-config flag are both set before the
        // main screen starts, so the gift bag's first load already sees them.
        FirebaseRemoteConfig.publish("enable_new_user_package", "1");
        try {
            // Location, camera and audio are granted before the main screen starts.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
            // The number is new to the backend, so registration happens now and the day-long
            // window starts from it.
            MainActivity main = MatchTest.startMain("3105559901");
            main.getTabLayouts().get(main.getMatchIndex()).performClick();
            // User.GetGiftbagInfo, then the offer's time left from Trade.GetSkuList
            AppTestSupport.idleUntil(() -> {
                MainMatchV3PrepareFragment p = MatchTest.find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class);
                return p != null && p.getView() != null && p.mGiftBag.getVisibility() == android.view.View.VISIBLE;
            }, 15000);
            MainMatchV3PrepareFragment prepare = MatchTest.find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class);
            // The countdown starts at 24:00:00 and may already have ticked a few seconds. For
            // example, 86400 − 30 elapsed seconds gives 23:59:30. A result outside the last minute
            // fails.
            assertTrue(prepare.mGiftTime.getText().toString(), prepare.mGiftTime.getText().toString().matches("23:59:\\d\\d|24:00:00"));
            // Empties Robolectric's queue of started intents, so the next one read is the one the
            // gift-bag tap starts.
            while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // what the start opened
            }
            prepare.mGiftBag.performClick();
            Intent next = AppTestSupport.nextStartedActivity(5000);
            assertEquals(NovicePackDialogActivity.class.getName(), next.getComponent().getClassName());
            // The page is built from the intent the tap sent, so it runs as if the match tab had
            // opened it.
            NovicePackDialogActivity page = Robolectric.buildActivity(NovicePackDialogActivity.class, next).setup().get();
            AppTestSupport.idleUntil(() -> ((TextView) page.findViewById(R.id.tvTime)).getText().length() > 0, 10000);
            assertEquals("100", ((TextView) page.findViewById(R.id.tvCoinNum)).getText().toString());
            assertTrue(((TextView) page.findViewById(R.id.tvTime)).getText().toString().matches("23:59:\\d\\d|24:00:00"));
        } finally {
            // Publishing null and setting the window to 0 undo the offer, and leaveMain closes the
            // main screen, so later tests start without either.
            FirebaseRemoteConfig.publish("enable_new_user_package", null);
            AppTestSupport.call("Test.SetConfig", "key", "new_user_package_seconds", "value", "0");
            MatchTest.leaveMain();
        }
    }

    @Test
    public void registerGiftClaimMakesTheNewUserVip() throws Exception {
        MainActivity main = MainScreenTest.startMain("3105550176");
        // The free-VIP offer appears on its own after the main screen starts. Its fragment is
        // found by tag, and the test then waits for its view before tapping claim.
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("NewUserFreeVipDialog") != null, 15000);
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NewUserFreeVipDialog");
        AppTestSupport.idleUntil(() -> offer.getView() != null, 5000);
        offer.requireView().findViewById(R.id.claim_button).performClick();
        // Kit.DrawRegisterGift, then the success dialog
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ClaimFreeVipSuccessDialog") != null, 10000);
        // myVip takes a JSON object with id and token, built here from the signed-in session.
        JSONObject vip = VipDialogsTest.myVip(new JSONObject().fluentPut("id", UserSession.getInstance().getUid())
                .fluentPut("token", UserSession.getInstance().getToken()));
        assertEquals(1, vip.getIntValue("isvip"));
    }
}
