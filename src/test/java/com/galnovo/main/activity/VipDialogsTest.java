/*
 * Drives the VIP purchase screens through the Google Play billing flow and checks both the
 * screen's reaction and the order state on the backend. Each test logs in a new user, opens a
 * screen by route or Intent, waits for its VIP info and selected product to load, then taps pay. A
 * purchase queued on StandInBillingClient before the tap lets the flow report an order; without
 * one, the flow ends in the error dialog. reported and myVip read back the order's
 * purchase_reported flag and the user's isvip value, and isvip stays 0 until Test.MarkOrderPaid
 * marks the order paid.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.StandInBillingClient;
import com.galnovo.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.util2.RouteNavigator;
import testing.AppTest;
import testing.AppTestSupport;

/** The VIP dialogs (VipDialogActivityV2 from RouteNavigator.openVipDialog, the first VipDialogActivity), the visitors
 *  paywall, and the VIP daily sign-in (VipSign.GetData). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipDialogsTest extends AppTest {
    @Before
    public void setUp() {
        // Resets the billing client so each test starts without purchases queued by an earlier
        // one.
        StandInBillingClient.reset();
    }

    static JSONObject myVip(JSONObject me) throws Exception {
        return JSON.parseArray(AppTestSupport.call("Vip.MyVip", "uid", me.getString("id"), "token", me.getString("token"))).getJSONObject(0);
    }

    static boolean reported(JSONObject me, String orderId) {
        try {
            // An empty order id means no order was made, so it counts as not reported without a
            // backend lookup. Exceptions are rethrown as AssertionError so callers need not handle
            // them, as in the idleUntil condition below.
            return !orderId.isEmpty() && RechargeDialogTest.order(me.getString("id"), me.getString("token"), orderId).getBooleanValue("purchase_reported");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void vipDialogPurchaseIsReportedAndTheDialogCloses() throws Exception {
        JSONObject me = AppTestSupport.login("3105550172");
        RouteNavigator.openVipDialog("chat", "chat_room");
        VipDialogActivityV2 page = Robolectric.buildActivity(VipDialogActivityV2.class, AppTestSupport.nextStartedActivity(10000)).setup().get();
        AppTestSupport.idleUntil(() -> page.getVipInfo() != null && page.getSelectedProduct() != null, 10000);
        AppTestSupport.saveScreen(page, "vip_dialog_v2");
        // vip_3m is the product preselected when the dialog opens, and the purchase queued next
        // uses the same id.
        assertEquals("vip_3m", page.getSelectedProduct().getGoogle_product_id());

        StandInBillingClient.queuePurchase("vip_3m");
        page.findViewById(R.id.vip_dialog_activity_v2_pay_button).performClick();
        // reported through Vip.notifyGoogleVip, acknowledged, and the dialog closes
        AppTestSupport.idleUntil(page::isFinishing, 10000);
        // ownOrderId is the dialog's own order, looked up on the backend to confirm the purchase
        // report arrived.
        assertTrue(reported(me, page.ownOrderId));
        // the order waits for the payment provider: not VIP yet
        assertEquals(0, myVip(me).getIntValue("isvip"));
    }

    @Test
    public void firstVipDialogLeavesAnUnpaidUserNonVip() throws Exception {
        JSONObject me = AppTestSupport.login("3105550173");
        // as its route (/main/VipDialogActivity) builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipDialogActivity.class)
                .putExtra("firebase_type", "chat").putExtra("pre_page_type", "chat_room").putExtra("vip_dialog_ui", 0);
        VipDialogActivity page = Robolectric.buildActivity(VipDialogActivity.class, intent).setup().get();
        AppTestSupport.idleUntil(() -> page.getVipInfo() != null && page.getSelectedProduct() != null, 10000);
        AppTestSupport.saveScreen(page, "vip_dialog");
        page.findViewById(R.id.btnContinue).performClick();
        // Google Play answers "not paid": the payment error dialog, no VIP
        AppTestSupport.idleUntil(page::getErrorDialogShown, 10000);
        // No purchase was queued, yet an order with an id starting with "O" is still created
        // before payment; it is never reported.
        assertTrue(page.ownOrderId.startsWith("O"));
        assertFalse(reported(me, page.ownOrderId));
        assertEquals(0, myVip(me).getIntValue("isvip"));
    }

    @Test
    public void visitorsPaywallOpensVisitorsOncePaid() throws Exception {
        JSONObject me = AppTestSupport.login("3105550174");
        // as the Me tab's visitors item starts it for a user who is not VIP
        ActivityController<VisitorsV2VipRechargeActivity> c = Robolectric.buildActivity(VisitorsV2VipRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisitorsV2VipRechargeActivity.class)).setup();
        VisitorsV2VipRechargeActivity page = c.get();
        // This page also waits for getActivityInfo, so the free-coin group's visibility is read
        // only after everything has loaded.
        AppTestSupport.idleUntil(() -> page.getVipInfo() != null && page.getActivityInfo() != null && page.getSelectedProduct() != null, 10000);
        AppTestSupport.saveScreen(page, "visitors_vip");
        // VipSign.GetData: the sign-in reward is for members only
        assertEquals(View.GONE, page.getFreeCoinGroup().getVisibility());

        StandInBillingClient.queuePurchase("vip_3m");
        page.findViewById(R.id.btnConfirm).performClick();
        // Unlike the VIP dialog, this page stays open once the purchase is reported.
        AppTestSupport.idleUntil(() -> reported(me, page.ownOrderId), 10000);
        assertFalse(page.isFinishing());
        // the payment provider confirms; the user comes back to the page
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", page.ownOrderId);
        // Pausing and resuming the page, as when the user comes back to it, makes it check again;
        // now that the order is paid, it starts VisitorsActivityV2 and finishes.
        c.pause().resume();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(VisitorsActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void vipMemberIsOfferedTheDailySignIn() throws Exception {
        JSONObject me = AppTestSupport.login("3105550281");
        // a member by the new-user gift, taken on another device
        AppTestSupport.call("Kit.DrawRegisterGift", "uid", me.getString("id"), "token", me.getString("token"));
        RouteNavigator.openVip("me", 0);
        VipNewActivity page = Robolectric.buildActivity(VipNewActivity.class, AppTestSupport.nextStartedActivity(10000)).setup().get();
        // The wait includes the sign-up button's visibility so the assertions below see the member
        // layout.
        AppTestSupport.idleUntil(() -> page.getVipInfo() != null && page.getSelectedProduct() != null
                && page.findViewById(R.id.sign_up_button).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.get_free_coin_group).getVisibility());
        assertEquals("3 months of daily sign-in", ((TextView) page.findViewById(R.id.get_free_coin_title)).getText().toString());
        page.findViewById(R.id.sign_up_button).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        // The sign-up button leads to CrmPreloadActivity with type vip_sign_up instead of a
        // sign-in page.
        assertEquals(CrmPreloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("vip_sign_up", next.getStringExtra("type"));
    }
}
