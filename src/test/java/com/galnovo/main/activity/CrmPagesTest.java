/*
 * Robolectric tests of the activity that holds a host's preloaded web pages, kept by name in
 * webViews, with the open ones tracked in pageStack. openTaskCentre reaches it as a user would: it
 * starts the main screen with a passed review for the account, opens the Me tab and clicks the row
 * of item 9. Tests then call the "android" bridge methods through WebPayTest.bridge, as page
 * scripts would, and check visibility, the page stack and the started intents. One test calls the
 * bridge from a second thread, and one opens the activity from settings and goes back.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.im.activity.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.chat.MainMeViewHolder;
import testing.AppTest;
import testing.AppTestSupport;

/** A host's centre pages (CrmPreloadActivity): the H5 pages the main screen preloads, driven by their scripts
 *  through the "android" bridge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrmPagesTest extends AppTest {
    /** A verified host's task centre, opened from the Me page. */
    static CrmPreloadActivity openTaskCentre(String mobile) throws Exception {
        MainActivity main = MainScreenTest.startMain(mobile,
                me -> AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1"));
        MainMeViewHolder me = MePageTest.openMe(main);
        int row = 0;
        while (me.getAdapter().getItems().get(row).getId() != 9) row++;
        // Drains the intents startMain produced, so the one read after the click comes from this
        // row.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        // Adapter index plus one gives the recycler row; for example, item 2 is row 3.
        UserListsTest.row(me.getRecyclerView(), row + 1).itemView.performClick(); // row 0 is my card
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(CrmPreloadActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CrmPreloadActivity.class, next).setup().get();
    }

    @Test
    public void taskCentreScriptOpensItsPagesAndAChat() throws Exception {
        JSONObject peer = AppTestSupport.signIn("3105559911");
        CrmPreloadActivity page = openTaskCentre("3105559910");
        WebView centre = page.webViews.get("crm_task_center");
        assertEquals(View.VISIBLE, centre.getVisibility());
        assertTrue(shadowOf(centre).getLastLoadedUrl().contains("task_center.html"));
        // The bridge's getToken must return the current session token.
        assertEquals(app.res5.UserSession.getInstance().getToken(), WebPayTest.bridge(centre, "getToken"));

        // the centre opens its "like" task page over itself; that page goes back
        assertEquals(true, WebPayTest.bridge(centre, "navigateTo", "crm_task_like"));
        WebView like = page.webViews.get("crm_task_like");
        // The page shows up only after posted work runs, so the test waits until it is visible and
        // at the end of pageStack.
        AppTestSupport.idleUntil(() -> like.getVisibility() == View.VISIBLE && "crm_task_like".equals(page.pageStack.peekLast()), 5000);
        WebPayTest.bridge(like, "navigateBack");
        // After navigateBack, only the centre is left on the stack and the like page is hidden.
        AppTestSupport.idleUntil(() -> page.pageStack.size() == 1 && like.getVisibility() == View.GONE, 5000);

        // a user the page lists: User.getUserHome, then the chat with them
        WebPayTest.bridge(centre, "navigateToChatRoom", peer.getString("id"));
        Intent chat = AppTestSupport.nextStartedActivity(10000);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer.getString("id"), ((com.galnovo.common.bean.UserBean) chat.getParcelableExtra("userBean")).getId());
    }

    @Test
    public void backFromAPageScriptOnTheBridgeThreadClosesThePage() throws Exception {
        CrmPreloadActivity page = openTaskCentre("3105559913");
        assertEquals(true, WebPayTest.bridge(page.webViews.get("crm_task_center"), "navigateTo", "crm_task_like"));
        WebView like = page.webViews.get("crm_task_like");
        AppTestSupport.idleUntil(() -> like.getVisibility() == View.VISIBLE && "crm_task_like".equals(page.pageStack.peekLast()), 5000);
        // a page's script calls the bridge on the web view's own thread, not the main one
        Thread bridge = new Thread(((CrmPreloadActivity.JsBridge) shadowOf(like).getJavascriptInterface("android"))::navigateBack);
        bridge.start();
        // Joining makes sure the bridge call has returned before the wait lets the main looper run
        // whatever it posted.
        bridge.join();
        AppTestSupport.idleUntil(() -> page.pageStack.size() == 1 && like.getVisibility() == View.GONE, 5000);
    }

    @Test
    public void applyAgentPageWithoutPreloadedPagesClosesOnBack() throws Exception {
        AppTestSupport.login("3105559912");
        // The settings screen is started with isApplyAgentShow set to 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("isApplyAgentShow", 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        setting.findViewById(app.res3.ViewIds.btn_apply_agent).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(CrmPreloadActivity.class.getName(), next.getComponent().getClassName());
        CrmPreloadActivity page = Robolectric.buildActivity(CrmPreloadActivity.class, next).setup().get();
        // With no preloaded pages, back finishes the activity.
        page.onBackPressed();
        AppTestSupport.idleUntil(page::isFinishing, 5000);
    }
}
