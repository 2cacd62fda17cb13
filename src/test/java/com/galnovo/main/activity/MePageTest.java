/*
 * Tests the Me tab of the main screen, reached through MainScreenTest.startMain with backend setup
 * run before the launch. openMe taps the tab and waits for its fragment and user data; row finds a
 * menu row by the id the backend gave it; baseInfo reads the profile back from the backend. The
 * tests cover a VIP's avatar change through the album and crop results, the VIP gate for others,
 * the agent centre row, hiding online status and keeping that dialog across recreation, and a coin
 * icon that must not stay on a reused row.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.adapter.MainMeV3Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.chat.MainMeViewHolder;
import app.dialog2.OnlineStatusDialog;
import app.res5.UserSession;
import testing.AppTest;
import testing.AppTestSupport;

/** The Me tab (User.GetNewBaseInfo): my card, a new avatar (VIP only) and a host's online status. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MePageTest extends AppTest {
    /** Taps the Me tab and waits for the page's first load. */
    static MainMeViewHolder openMe(MainActivity main) throws Exception {
        // The tab's position comes from the config the main screen loaded, so it is asked for
        // rather than fixed.
        int index = main.getUserInfoIndex();
        main.getBottomLayout().getChildAt(index).performClick();
        // The tab's fragment is created lazily on the first tap; its slot stays null until then.
        AppTestSupport.idleUntil(() -> main.getFragmentList()[index] != null, 5000);
        MainMeViewHolder page = (MainMeViewHolder) main.getFragmentList()[index];
        // The page has loaded once its user bean is set.
        AppTestSupport.idleUntil(() -> page.getUserBean() != null, 10000);
        return page;
    }

    /** The menu row the backend listed under id, laid out; what the start opened is passed over. */
    static View row(MainMeViewHolder page, int id) throws Exception {
        // Finds the list position of the item with this id. If no item has the id, get throws once
        // the list runs out.
        int row = 0;
        while (page.getAdapter().getItems().get(row).getId() != id) row++;
        // Each call takes one intent off the queue, so the loop empties it and leaves only starts
        // that come from later taps.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        // The position is shifted by one because the card takes adapter position 0. For example,
        // the third menu item (list index 2) is at row 3.
        return UserListsTest.row(page.getRecyclerView(), row + 1).itemView; // row 0 is my card
    }

    /**
     * Reads the signed-in user's profile straight from the backend, using the session's uid and
     * token.
     */
    static JSONObject baseInfo() throws Exception {
        return JSON.parseArray(AppTestSupport.call("User.GetNewBaseInfo", "uid", UserSession.getInstance().getUid(),
                "token", UserSession.getInstance().getToken())).getJSONObject(0);
    }

    /**
     * Creates the parent folders first, then writes an 8 by 8 PNG. That is enough for any code
     * that decodes the file as an image.
     */
    static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void vipPicksCroppedAvatarThatIsUploaded() throws Exception {
        // The VIP order is created and marked paid in the setup, before the launcher runs, so the
        // app starts with the user already VIP.
        MainActivity main = MainScreenTest.startMain("15550007401", me -> {
            String order = JSON.parseArray(AppTestSupport.call("Vip.CreateOrder", "uid", me.getString("id"),
                    "token", me.getString("token"), "vipid", "101")).getJSONObject(0).getString("orderid");
            AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
        });
        MainMeViewHolder page = openMe(main);
        assertEquals("ID: " + UserSession.getInstance().getUid(), page.getIdText().getText().toString());
        AppTestSupport.saveScreen(main, "me");
        String before = baseInfo().getString("avatar");
        // Storage access is granted before the tap, so choosing the album goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        page.getAvatar().performClick();
        // Item 1 of the source dialog is the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // album
        ShadowActivity screen = shadowOf(main);
        // Peeks first so the wait does not use up the start it is waiting for; the get below then
        // removes it.
        AppTestSupport.idleUntil(() -> screen.peekNextStartedActivityForResult() != null, 5000);
        Intent album = screen.getNextStartedActivityForResult().intent;
        File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        // Returns a real image file as the album's pick; the app then starts its crop step with
        // it.
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppTestSupport.idleUntil(() -> screen.peekNextStartedActivityForResult() != null, 5000);
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop result carries no data; the app reads the cropped image from its cropFile, so
        // the file is written before the result arrives.
        png(page.getResultHelper().cropFile); // what the crop screen writes
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The under-review note shows once the upload has gone through.
        AppTestSupport.idleUntil(() -> page.getAvatarUnderReviewTips().getVisibility() == View.VISIBLE, 15000);
        String after = baseInfo().getString("avatar");
        // The new avatar must differ from the old one and point at an uploaded file. The URL is
        // the failure message.
        assertTrue(after, !after.equals(before) && after.contains("/files/"));
    }

    @Test
    public void nonVipAvatarTapOpensVipPage() throws Exception {
        MainActivity main = MainScreenTest.startMain("15550007402");
        MainMeViewHolder page = openMe(main);
        // Empties the queue of starts made while launching, so the next intent is the one from the
        // avatar tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        // For a user without VIP, the avatar tap opens the VIP page instead of the picker.
        page.getAvatar().performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(VipNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agentHostsMeTabOpensTheAgentCentre() throws Exception {
        MainActivity main = MainScreenTest.startMain("15550007404", me -> {
            // Passing the host review and then setting the user as agent should add the agent row
            // to the Me tab.
            AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1");
            AppTestSupport.call("Test.SetAgent", "touid", me.getString("id"));
        });
        // The agent row is found by its backend id, 10, not by its place in the list.
        row(openMe(main), 10).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals("crm_proxy", next.getStringExtra("type"));
        CrmPreloadActivity crm = org.robolectric.Robolectric.buildActivity(CrmPreloadActivity.class, next).setup().get();
        // The preload screen takes its root page from the intent it was given.
        assertEquals("crm_agent_center", crm.rootPage);
    }

    @Test
    public void hostHidesOnlineStatus() throws Exception {
        // A user whose host review passed sees the online switch.
        MainActivity main = MainScreenTest.startMain("15550007403",
                me -> AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1"));
        MainMeViewHolder page = openMe(main);
        assertEquals(View.VISIBLE, page.getLlShowOnline().getVisibility());
        page.getIvShowOnline().performClick();
        // Waits until the dialog's confirm button view exists before clicking it.
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("closeDialog") != null
                && ((OnlineStatusDialog) main.getSupportFragmentManager().findFragmentByTag("closeDialog")).confirmButton != null, 5000);
        ((OnlineStatusDialog) main.getSupportFragmentManager().findFragmentByTag("closeDialog")).confirmButton.performClick();
        AppTestSupport.idleUntil(() -> page.getLlCloseOnline().getVisibility() == View.VISIBLE, 10000);
        // After confirming, the backend's onLineStatus must be 0 and the closed-state row must
        // show.
        assertEquals(0, baseInfo().getIntValue("onLineStatus"));
    }

    /** The close-online dialog, open when the screen is made again (a rotation), comes back as it was. */
    @Test
    public void onlineDialogOutlivesRecreation() throws Exception {
        MainActivity main = MainScreenTest.startMain("15550007406",
                me -> AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1"));
        openMe(main).getIvShowOnline().performClick();
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("closeDialog") != null, 5000);
        // Recreating replaces the activity object; the dialog fragment is restored by the new one.
        main.recreate();
        com.galnovo.common.CommonAppContext context = (com.galnovo.common.CommonAppContext) RuntimeEnvironment.getApplication();
        // The app context tracks the current activity, and the test waits until it points at the
        // new instance.
        AppTestSupport.idleUntil(() -> context.getCurrentActivity() != main, 5000);
        MainActivity again = (MainActivity) context.getCurrentActivity();
        // Waits until the restored dialog's title view exists, then checks that the title text
        // matches the close-online title.
        AppTestSupport.idleUntil(() -> again.getSupportFragmentManager().findFragmentByTag("closeDialog") != null
                && ((OnlineStatusDialog) again.getSupportFragmentManager().findFragmentByTag("closeDialog")).titleView != null, 5000);
        assertEquals(main.getString(app.res3.StringIds.close_online_title),
                ((OnlineStatusDialog) again.getSupportFragmentManager().findFragmentByTag("closeDialog")).titleView.getText().toString());
    }

    /** A row holder that showed Recharge's coin icon shows none once it is bound again to My posts. */
    @Test
    public void reusedRowShowsNoCoinIcon() throws Exception {
        MainMeViewHolder page = openMe(MainScreenTest.startMain("15550007405"));
        MainMeV3Adapter adapter = page.getAdapter();
        // Both counters start at 1 and end one past the matching list index, which is the adapter
        // position, since the card sits at position 0. For example, Recharge at list index 2 gives
        // recharge = 3.
        int recharge = 1, posts = 1;
        while (adapter.getItems().get(recharge - 1).getId() != 1) recharge++;
        while (adapter.getItems().get(posts - 1).getId() != 11) posts++;
        // Makes one holder for the normal row type, 1, and binds it twice, as a recycled row would
        // be bound.
        MainMeV3Adapter.NormalViewHolder row =
                (MainMeV3Adapter.NormalViewHolder) adapter.onCreateViewHolder(page.getRecyclerView(), 1);
        adapter.onBindViewHolder(row, recharge);
        assertEquals(View.VISIBLE, row.getCoinIcon().getVisibility());
        adapter.onBindViewHolder(row, posts);
        // Binding My posts after Recharge must hide the coin icon that the earlier binding showed.
        assertEquals(View.GONE, row.getCoinIcon().getVisibility());
    }
}
