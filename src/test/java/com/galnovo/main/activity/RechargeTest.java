package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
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

/** Buying coins on the recharge page: the SKU list, an order, the Google Play flow through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeTest extends AppTest {
    @Before
    public void setUp() {
        StandInBillingClient.reset();
    }

    /** Opens the page as the Me tab's "add coins" does and waits for the backend's SKU list. */
    static RechargeActivity open() throws Exception {
        RouteNavigator.openCoinCharge("me_AddCoins");
        Intent next = AppTestSupport.nextStartedActivity(10000);
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        AppTestSupport.idleUntil(() -> page.getRules().size() == 5, 10000);
        return page;
    }

    /** Confirms the selected coin rule and picks Google Play in the channel dialog. */
    static void buyWithGooglePlay(RechargeActivity page) throws Exception {
        page.findViewById(R.id.btnConfirm).performClick();
        AppTestSupport.idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("PayChannelDialogFragment") != null, 5000);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PayChannelDialogFragment");
        RecyclerView channels = dialog.getDialog().findViewById(R.id.rv_pay_channel);
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, 1920);
        channels.getChildAt(0).performClick();
    }

    static long coins(String uid, String token) throws Exception {
        return JSON.parseArray(AppTestSupport.call("User.GetBaseInfo", "uid", uid, "token", token)).getJSONObject(0).getLongValue("coin");
    }

    /** Whether the app's Google Play purchase for the order reached trade/finishGoogle. */
    static boolean reported(com.alibaba.fastjson.JSONObject me, String order) {
        try {
            return JSON.parseArray(AppTestSupport.call("Trade.GetOrder", "uid", me.getString("id"), "token", me.getString("token"), "order_id", order))
                    .getJSONObject(0).getBooleanValue("purchase_reported");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void unpaidPurchaseLeavesCoinsUnchanged() throws Exception {
        com.alibaba.fastjson.JSONObject me = AppTestSupport.login("3105550120");
        RechargeActivity page = open();
        AppTestSupport.saveScreen(page, "recharge");
        assertEquals("0", ((TextView) page.findViewById(R.id.tvCoinNum)).getText().toString());
        assertEquals("coin_1200", page.getSelectedRule().getProduct_id());
        buyWithGooglePlay(page);
        // The stand-in answers "not paid": the app shows its payment error dialog and the balance stays.
        AppTestSupport.idleUntil(() -> page.getErrorDialogShown(), 10000);
        assertTrue(page.ownOrderId.startsWith("O"));
        assertEquals(0, coins(me.getString("id"), me.getString("token")));
    }

    @Test
    public void queuedPurchaseIsReportedAndCreditedOncePaid() throws Exception {
        com.alibaba.fastjson.JSONObject me = AppTestSupport.login("3105550121");
        RechargeActivity page = open();
        StandInBillingClient.queuePurchase("coin_1200");
        buyWithGooglePlay(page);
        // consumed and reported to trade/finishGoogle: the order now holds the purchase token, still unpaid
        AppTestSupport.idleUntil(() -> !page.ownOrderId.isEmpty() && reported(me, page.ownOrderId), 10000);
        String order = page.ownOrderId;
        assertEquals(0, coins(me.getString("id"), me.getString("token")));
        assertEquals(1350, JSON.parseArray(AppTestSupport.call("Test.MarkOrderPaid", "order_id", order)).getJSONObject(0).getLongValue("coin"));
        page.fetchCoinSkuList();
        AppTestSupport.idleUntil(() -> "1350".equals(((TextView) page.findViewById(R.id.tvCoinNum)).getText().toString()), 10000);
    }
}
