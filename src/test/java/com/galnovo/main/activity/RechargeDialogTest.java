package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.StandInBillingClient;
import com.galnovo.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.res5.UserSession;
import app.util2.AppPrefs;
import app.util2.RouteNavigator;
import testing.AppTest;
import testing.AppTestSupport;

/** The coin dialog a chat or call opens (RouteNavigator.openRechargeDialog), and Google Play purchases whose report was
 *  cut off, sent again by the main screen's purchase re-check (at its start and every two minutes). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeDialogTest extends AppTest {
    @Before
    public void setUp() {
        StandInBillingClient.reset();
    }

    /** The dialog as a chat's low-balance gate opens it, closing itself once paid, with its coin rules loaded. */
    static ActivityController<RechargeDialogActivity> open() throws Exception {
        RouteNavigator.openRechargeDialog("chat", "chat", "chat_room", true);
        ActivityController<RechargeDialogActivity> c = Robolectric.buildActivity(RechargeDialogActivity.class,
                AppTestSupport.nextStartedActivity(10000)).setup();
        RechargeDialogActivity page = c.get();
        AppTestSupport.idleUntil(() -> page.getHotRule() != null && page.getAdapter().getItemCount() == 5, 10000);
        return c;
    }

    /** Taps the channel at index in the pay channel dialog an activity shows (0 Google Play, 1 card). */
    static void pickChannel(FragmentActivity page, int index) throws Exception {
        AppTestSupport.idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("PayChannelDialogFragment") != null, 5000);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PayChannelDialogFragment");
        AppTestSupport.idleUntil(() -> dialog.getDialog() != null, 5000);
        RecyclerView channels = dialog.getDialog().findViewById(R.id.rv_pay_channel);
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, 1920);
        channels.getChildAt(index).performClick();
    }

    static JSONObject order(String uid, String token, String orderId) throws Exception {
        return JSON.parseArray(AppTestSupport.call("Trade.GetOrder", "uid", uid, "token", token, "order_id", orderId)).getJSONObject(0);
    }

    @Test
    public void googlePlayPurchaseIsReportedAndTheDialogCloses() throws Exception {
        JSONObject me = AppTestSupport.login("3105550170");
        RechargeDialogActivity page = open().get();
        AppTestSupport.saveScreen(page, "recharge_dialog");
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_coin_numbers)).getText().toString());
        assertEquals("coin_1200", page.getHotRule().getProduct_id());

        StandInBillingClient.queuePurchase("coin_1200");
        page.findViewById(R.id.btnContinue).performClick();
        pickChannel(page, 0);
        // consumed, reported to trade/finishGoogle, and the dialog closes as its caller asked
        AppTestSupport.idleUntil(page::isFinishing, 10000);
        JSONObject order = order(me.getString("id"), me.getString("token"), page.ownOrderId);
        assertTrue(order.getBooleanValue("purchase_reported"));
        // the backend has not seen the payment: no coins yet
        assertEquals(0, order.getIntValue("status"));
        assertEquals(0, order.getLongValue("coin"));
    }

    @Test
    public void reportCutOffByClosingIsSentAgainOnTheNextStart() throws Exception {
        AppTestSupport.login("3105550171");
        ActivityController<RechargeDialogActivity> c = open();
        RechargeDialogActivity page = c.get();
        StandInBillingClient.queuePurchase("coin_1200");
        page.findViewById(R.id.btnContinue).performClick();
        pickChannel(page, 0);
        // one main-thread task at a time, until the consumed purchase is kept as unfinished and its report is on the way
        stepUntil(() -> page.getUnfinishedOrders() != null && !page.getUnfinishedOrders().isEmpty(), "no purchase consumed");
        String orderId = page.ownOrderId;
        // the user closes the dialog before the answer arrives: the order is saved as unfinished
        c.pause().stop().destroy();
        assertTrue(AppPrefs.getInstance().prefs.getString("unFinish_order", "").contains(orderId));

        // the next start: the main screen re-checks purchases and sends the saved order again
        MainActivity main = MainScreenTest.startMain("3105550171");
        String uid = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        AppTestSupport.idleUntil(() -> {
            try {
                return order(uid, token, orderId).getIntValue("purchase_reports") == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 15000);
        // answered: it is no longer kept
        AppTestSupport.idleUntil(() -> main.unFinishOrders != null && main.unFinishOrders.isEmpty(), 5000);
    }

    /** Runs the main looper one task at a time until the condition holds. The clock moves on without running
     *  anything while the looper is idle (idleFor would run a whole chain of posts, the purchase and its consumption
     *  with them), so each task that falls due runs on its own. */
    static void stepUntil(java.util.function.BooleanSupplier done, String failure) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue(failure, System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(5);
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
            } else {
                looper.runOneTask();
            }
        }
    }

    @Test
    public void purchaseLeftUnconsumedIsReportedByTheTwoMinuteRecheck() throws Exception {
        MainActivity main = MainScreenTest.startMain("3105550284");
        String uid = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        ActivityController<RechargeDialogActivity> c = open();
        RechargeDialogActivity page = c.get();
        StandInBillingClient.queuePurchase("coin_1200");
        page.findViewById(R.id.btnContinue).performClick();
        pickChannel(page, 0);
        // one main-thread task at a time, until Google Play holds the purchase
        stepUntil(() -> !page.getBillingClient().queryPurchases("inapp").getPurchasesList().isEmpty(), "no purchase made");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String orderId = page.ownOrderId;
        // the dialog is gone before the purchase reaches it: nothing consumed, nothing reported
        c.pause().stop().destroy();
        looper.idle();
        assertEquals(0, order(uid, token, orderId).getIntValue("purchase_reports"));

        // the main screen's re-check, two minutes on, consumes the purchase and reports it
        looper.idleFor(java.time.Duration.ofMinutes(2));
        AppTestSupport.idleUntil(() -> {
            try {
                return order(uid, token, orderId).getIntValue("purchase_reports") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 15000);
        assertTrue(main.billingClient.queryPurchases("inapp").getPurchasesList().isEmpty());
        assertEquals(0, order(uid, token, orderId).getLongValue("coin"));
    }
}
