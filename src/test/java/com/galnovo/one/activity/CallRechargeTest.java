/*
 * Checks that buying coins in the call's recharge dialog ends the call's low-balance countdown.
 * setUp and closeVideo reuse VideoCallTest's per-test setup and teardown, and setUp also resets
 * StandInBillingClient before a purchase is queued. The test starts a low-balance viewer call and
 * steps the looper one second at a time until MatchDownTimeRechargeDialogActivity is started. It
 * queues a purchase for the offered product, picks the first pay channel and waits for the dialog
 * to finish. Finally it checks that the backend marks the order reported, that the call hides its
 * top-up bar and that a TopUpSuccessDialog is the latest dialog.
 */
package com.galnovo.one.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.StandInBillingClient;
import com.galnovo.main.activity.MatchDownTimeRechargeDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.res3.ViewIds;
import app.res4.ResourceIds;
import im.zego.zegoexpress.ZegoExpressEngine;
import testing.AppTest;
import testing.AppTestSupport;

/** Coins bought in a call when they run low: the call's recharge dialog (MatchDownTimeRechargeDialogActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallRechargeTest extends AppTest {
    @Before
    public void setUp() {
        // A throwaway VideoCallTest instance is enough, because its setUp only destroys the static
        // engine and grants app-wide permissions.
        new VideoCallTest().setUp();
        StandInBillingClient.reset();
    }

    @After
    public void closeVideo() {
        // VideoCallTest.closeVideo empties the static LEAVE list, so the host engine that
        // startViewerCall joined leaves its room.
        new VideoCallTest().closeVideo();
    }

    @Test
    public void coinsBoughtInTheCallEndTheTopUpCountdown() throws Exception {
        VideoCallTest.ViewerCall c = VideoCallTest.startViewerCall("5555990106", "5555990006", true);
        // one minute left: 30 s before the money runs out the call opens its recharge dialog
        Intent recharge = null;
        // Steps at most 45 one-second looper ticks; each tick drains every started activity and
        // keeps only the recharge intent, discarding the others.
        for (int s = 0; s < 45 && recharge == null; s++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            for (Intent i; (i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MatchDownTimeRechargeDialogActivity.class.getName())) recharge = i;
            }
        }
        assertTrue(recharge != null);
        MatchDownTimeRechargeDialogActivity page = Robolectric.buildActivity(MatchDownTimeRechargeDialogActivity.class, recharge).setup().get();
        // Trade.GetSkuList: the first pack of 500 coins or more is offered
        AppTestSupport.idleUntil(() -> page.getRule() != null, 10000);
        // The pack shown must be 550 coins, the one that rule picks from the backend's list.
        assertEquals("550", ((android.widget.TextView) page.findViewById(ViewIds.tv_sku_coin)).getText().toString());

        // The purchase for the rule's product id is queued before the pay tap, so the billing flow
        // started by the tap finds it.
        StandInBillingClient.queuePurchase(page.getRule().getProduct_id());
        page.findViewById(ViewIds.cl_pay).performClick();
        AppTestSupport.idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("PayChannelDialogFragment") != null, 5000);
        DialogFragment channels = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PayChannelDialogFragment");
        AppTestSupport.idleUntil(() -> channels.getDialog() != null, 5000);
        RecyclerView list = channels.getDialog().findViewById(com.galnovo.main.R.id.rv_pay_channel);
        // The list is measured and laid out by hand, 1080 wide and up to 1920 tall, so its item
        // views exist to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick(); // Google Play

        // consumed and reported to trade/finishGoogle: the dialog closes and the call drops its top-up countdown
        AppTestSupport.idleUntil(page::isFinishing, 10000);
        // ownOrderId ties the check to the order this dialog created, and purchase_reported shows
        // the backend received the purchase report.
        assertTrue(JSON.parseArray(AppTestSupport.call("Trade.GetOrder", "uid", app.res5.UserSession.getInstance().getUid(),
                "token", app.res5.UserSession.getInstance().getToken(),
                "order_id", page.ownOrderId)).getJSONObject(0).getBooleanValue("purchase_reported"));
        // GONE on top_up_area is how the call screen shows the countdown has ended.
        assertEquals(View.GONE, c.activity.findViewById(ResourceIds.top_up_area).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ui.dialog.TopUpSuccessDialog);
    }
}
