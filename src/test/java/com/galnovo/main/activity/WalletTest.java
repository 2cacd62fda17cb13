/*
 * Checks wallet screens against records created on the backend: the wallet's record tabs, adding
 * and deleting a withdrawal account on CashActivity, and a host's profit page. The record and
 * history pages are WebViews, so tests read the URL each one loaded and fetch that URL through
 * WebPayTest to check its content. The CashActivity tests fill in the account popup, tap confirm,
 * then wait on the adapter and read the backend account list again. layout gives a view a fixed
 * size so a RecyclerView binds its rows, and answered waits out the app's own HTTP calls by tag.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;
import testing.AppTestSupport;

/** The wallet's record pages, withdrawal accounts, and a host's profit page with its online-time history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest extends AppTest {
    /**
     * Measures at exactly 1080 wide and at most 1920 tall, then lays out over that box, so the
     * list has a size and creates holders for its visible rows.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 1920);
    }

    /** Until the app's calls with this tag have been answered and their answers handled (an earlier class's calls may
     *  still hold the shared client's connections, so a page's first load can come late). */
    static void answered(String tag) throws Exception {
        // Reads HttpClient's private mOkHttpClient by reflection to reach its OkHttp dispatcher,
        // whose queued and running calls carry the tag each request was built with.
        java.lang.reflect.Field f = com.galnovo.common.http.HttpClient.class.getDeclaredField("mOkHttpClient");
        f.setAccessible(true);
        okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) f.get(com.galnovo.common.http.HttpClient.getInstance())).dispatcher();
        // The condition holds once neither list has a call with this tag, e.g. GetUserAccountList;
        // a call still queued behind another class's calls counts as pending.
        AppTestSupport.idleUntil(() -> java.util.stream.Stream.concat(d.queuedCalls().stream(), d.runningCalls().stream())
                .noneMatch(call -> tag.equals(call.request().tag())), 10000);
        // Idling the main looper afterwards runs the callbacks that the finished calls posted, so
        // the page has applied their answers.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void walletTabsShowTheUsersRecords() throws Exception {
        JSONObject me = AppTestSupport.login("3105550179");
        // A paid order for charge 1 gives the charge record a line naming this order.
        String orderId = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", me.getString("id"), "token", me.getString("token"),
                "charge_id", "1")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", orderId);
        // as its route (/main/WalletDetailActivity) builds it
        WalletDetailActivity wallet = Robolectric.buildActivity(WalletDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletDetailActivity.class)).setup().get();
        // pageControllers[0] is the charge tab; its WebView's URL must carry this user's uid and
        // token.
        String charge = shadowOf(wallet.pageControllers[0].webView).getLastLoadedUrl();
        assertTrue(charge, charge.contains("appapi/record/charge?uid=" + me.getString("id") + "&token=" + me.getString("token")));
        assertTrue(WebPayTest.fetch(charge).contains("order:" + orderId));
        // the income tab
        wallet.viewPager.setCurrentItem(2);
        // After switching to tab 2, waits for its slot in pageControllers to be filled before
        // reading the income URL.
        AppTestSupport.idleUntil(() -> wallet.pageControllers[2] != null, 5000);
        String income = shadowOf(wallet.pageControllers[2].webView).getLastLoadedUrl();
        assertTrue(income, income.contains("appapi/record/income?uid=" + me.getString("id")));
    }

    @Test
    public void withdrawalAccountIsAddedAndDeleted() throws Exception {
        JSONObject me = AppTestSupport.login("3105550180");
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, new Intent(RuntimeEnvironment.getApplication(), CashActivity.class)).setup().get();
        // the page's own (empty) account list has come, so it cannot answer after the new account
        answered("GetUserAccountList");
        cash.findViewById(R.id.btn_add).performClick();
        cash.accountPopup.aliAccountInput.setText("alice@example.com");
        cash.accountPopup.aliNameInput.setText("Alice");
        cash.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.idleUntil(() -> cash.accountAdapter.accounts.size() == 1, 10000);
        // noAccountView goes INVISIBLE, not GONE, once there is an account, and turns VISIBLE
        // again after the delete.
        assertEquals(View.INVISIBLE, cash.noAccountView.getVisibility());
        assertEquals(1, JSON.parseArray(AppTestSupport.call("Cash.GetUserAccountList", "uid", me.getString("id"), "token", me.getString("token"))).size());
        layout(cash.recyclerView);
        RecyclerView.ViewHolder row = cash.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("alice@example.com", ((TextView) row.itemView.findViewById(R.id.account)).getText().toString());

        // Deleting asks for confirmation in an AlertDialog; only its positive button sends the
        // delete.
        row.itemView.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(() -> cash.accountAdapter.accounts.isEmpty(), 10000);
        assertEquals(View.VISIBLE, cash.noAccountView.getVisibility());
        assertEquals(0, JSON.parseArray(AppTestSupport.call("Cash.GetUserAccountList", "uid", me.getString("id"), "token", me.getString("token"))).size());
    }

    @Test
    public void accountWithoutTheHoldersNameIsNotSent() throws Exception {
        JSONObject me = AppTestSupport.login("3105550185");
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, new Intent(RuntimeEnvironment.getApplication(), CashActivity.class)).setup().get();
        cash.findViewById(R.id.btn_add).performClick();
        cash.accountPopup.aliAccountInput.setText("bob@example.com");
        cash.findViewById(R.id.btn_confirm).performClick();
        // Runs queued main-thread work so the toast from the confirm tap has been shown before it
        // is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.cash_input_ali_name)));
        // The popup stays active and nothing is sent, so the backend list is still empty.
        assertTrue(cash.accountPopup.active);
        assertEquals(0, JSON.parseArray(AppTestSupport.call("Cash.GetUserAccountList", "uid", me.getString("id"), "token", me.getString("token"))).size());
    }

    @Test
    public void profitPageShowsGiftsAndRatingsAndOpensOnlineTime() throws Exception {
        // The fan pays for charge 2 and sends gift 1 once to the host, the one gift the profit
        // page should count.
        JSONObject fan = RankingTest.other("3105550282");
        JSONObject host = AppTestSupport.login("3105550283");
        String orderId = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", fan.getString("id"), "token", fan.getString("token"),
                "charge_id", "2")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", orderId);
        AppTestSupport.call("Live.SendGift", "uid", fan.getString("id"), "token", fan.getString("token"), "touid", host.getString("id"),
                "giftid", "1", "giftcount", "1");
        // after a call the fan's rating form offers the labels of five stars and sends the first as the app does
        JSONObject label = JSON.parseObject(AppTestSupport.call("Label.GetEvaluateOptions", "uid", fan.getString("id"), "token", fan.getString("token")))
                .getJSONArray("items").getJSONObject(4).getJSONArray("labels").getJSONObject(0);
        // Sends the id of the first label from options item 4 as the rating, so the host has one
        // rating with that label.
        AppTestSupport.call("Label.SetEvaluate", "uid", fan.getString("id"), "token", fan.getString("token"), "touid", host.getString("id"),
                "options", label.getString("id"));

        ProfitActiveActivity profit = Robolectric.buildActivity(ProfitActiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfitActiveActivity.class)).setup().get();
        RecyclerView gifts = profit.findViewById(R.id.rv_start_present);
        AppTestSupport.idleUntil(() -> gifts.getAdapter() != null && profit.getEvaCalcAdapter() != null
                && profit.getEvaCalcAdapter().getItemCount() == 1, 10000);
        AppTestSupport.saveScreen(profit, "profit");
        // The present heading ends with the gift count in brackets, here (1).
        assertTrue(((TextView) profit.findViewById(R.id.tv_present)).getText().toString().endsWith("(1)"));
        assertEquals(1, gifts.getAdapter().getItemCount());
        // The rating row's name is the label's name, a space, and its count, here 1.
        assertEquals(label.getString("name") + " 1", profit.getEvaCalcAdapter().mList.get(0).getName());

        profit.findViewById(R.id.tv_more).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        HistoryTimeActivity history = Robolectric.buildActivity(HistoryTimeActivity.class, next).setup().get();
        String url = shadowOf((android.webkit.WebView) history.findViewById(R.id.wv)).getLastLoadedUrl();
        // The online-time page's URL carries the host's uid and the session token, and the page it
        // serves has a Seconds column.
        assertTrue(url, url.contains("uid=" + host.getString("id") + "&token=" + app.res5.UserSession.getInstance().getToken()));
        assertTrue(WebPayTest.fetch(url).contains("<th>Seconds</th>"));
    }
}
