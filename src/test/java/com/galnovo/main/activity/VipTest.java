/*
 * Checks the VIP page's purchase flow from RouteNavigator.openVip through billing to the user's
 * VIP state on the backend. With a purchase queued on StandInBillingClient, the pay tap reports an
 * order and the page shows tvVipInfo, while Vip.MyVip still gives isvip 0. Only Test.MarkOrderPaid
 * followed by a reload makes the user VIP and puts the end time in tvVipInfo. With nothing queued,
 * the pay tap ends in the error dialog and the user stays non-VIP.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.GraphicsMode;

import app.util2.RouteNavigator;
import testing.AppTest;
import testing.AppTestSupport;

/** Becoming VIP on the VIP page: plans from Vip.getMyGlobalVip, an order, the Google Play flow, the VIP state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest extends AppTest {
    @Before
    public void setUp() {
        StandInBillingClient.reset();
    }

    static JSONObject myVip(JSONObject me) throws Exception {
        return JSON.parseArray(AppTestSupport.call("Vip.MyVip", "uid", me.getString("id"), "token", me.getString("token"))).getJSONObject(0);
    }

    @Test
    public void paidVipOrderMakesTheUserVip() throws Exception {
        JSONObject me = AppTestSupport.login("3105550140");
        RouteNavigator.openVip("me", 0);
        Intent next = AppTestSupport.nextStartedActivity(10000);
        VipNewActivity page = Robolectric.buildActivity(VipNewActivity.class, next).setup().get();
        AppTestSupport.idleUntil(() -> page.getVipInfo() != null && page.getSelectedProduct() != null, 10000);
        AppTestSupport.saveScreen(page, "vip");
        assertEquals("vip_3m", page.getSelectedProduct().getGoogle_product_id());
        // tvVipInfo is hidden for a non-VIP user; the wait after the pay tap is for it to become
        // visible.
        assertEquals(View.GONE, page.findViewById(R.id.tvVipInfo).getVisibility());

        StandInBillingClient.queuePurchase("vip_3m");
        page.findViewById(R.id.btnConfirm).performClick();
        // reported through Vip.notifyGoogleVip; the order waits for the payment provider
        AppTestSupport.idleUntil(() -> page.findViewById(R.id.tvVipInfo).getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, myVip(me).getIntValue("isvip"));

        AppTestSupport.call("Test.MarkOrderPaid", "order_id", page.ownOrderId);
        // The page is made to reload after the order is paid; the backend's endtime is then read
        // so the wait can look for that exact text in tvVipInfo.
        page.loadVipInfo(false, false, "");
        String end = myVip(me).getString("endtime");
        AppTestSupport.idleUntil(() -> ((TextView) page.findViewById(R.id.tvVipInfo)).getText().toString().contains(end), 10000);
        assertEquals(1, myVip(me).getIntValue("isvip"));
    }

    @Test
    public void unpaidVipPurchaseKeepsUserNonVip() throws Exception {
        JSONObject me = AppTestSupport.login("3105550141");
        RouteNavigator.openVip("me", 0);
        VipNewActivity page = Robolectric.buildActivity(VipNewActivity.class, AppTestSupport.nextStartedActivity(10000)).setup().get();
        AppTestSupport.idleUntil(() -> page.getSelectedProduct() != null, 10000);
        // No purchase is queued here, so the billing flow does not complete and the page shows its
        // error dialog.
        page.findViewById(R.id.btnConfirm).performClick();
        AppTestSupport.idleUntil(() -> page.getErrorDialogShown(), 10000);
        assertTrue(page.ownOrderId.startsWith("O"));
        assertEquals(0, myVip(me).getIntValue("isvip"));
    }
}
