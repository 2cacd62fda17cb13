/*
 * Drives the home screen under Robolectric against a backend reached through AppTestSupport.call,
 * checking that accounts prepared on the server show up in the home lists and that tapping them
 * starts the right screen. Each test first shapes server state (certification, online state, auth
 * video, sex), then starts MainActivity or RecommendDialogActivity for a separate signed-in
 * account and waits for the list to fill. It then finds the row by user id and clicks it. The
 * started Intent is taken with AppTestSupport.nextStartedActivity and its component and extras are
 * asserted; some tests build that activity from the Intent to go one step further. position maps
 * an id to an adapter index for UserListsTest.row.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.bean.MainPageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.chat.MainHomePage;
import app.match.HomeVideoFragment;
import app.match.MatchListFragment;
import testing.AppTest;
import testing.AppTestSupport;

/** The home tab's list of hosts (Home.GetNewHot), as MainActivity shows it to a man, and opening a host from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeListTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // Resets the click throttle before every test, so the first tap of a test is not ignored
        // for falling within the throttle window of a tap made by the previous test.
        AppTestSupport.resetClickThrottle();
    }

    /** A certified host, online, signed in on another device. */
    static JSONObject onlineHost(String mobile) throws Exception {
        JSONObject h = ProfileTest.otherUser(mobile);
        // Passes the account's certification review; HostVerifyTest shows this moves auth from 1
        // to 2.
        AppTestSupport.call("Test.ReviewAuth", "touid", h.getString("id"), "pass", "1");
        // Sets the account's online state on the server, which the host lists below depend on to
        // include it.
        AppTestSupport.call("Test.SetOnline", "touid", h.getString("id"), "online", "3");
        return h;
    }

    @Test
    public void hostListOpensUserHome() throws Exception {
        // The host is prepared before the viewer starts MainActivity, so the first list load can
        // already contain it.
        JSONObject host = onlineHost("15550007311");
        MainActivity main = MainScreenTest.startMain("15550007302");
        // The fragment at mainIndex is the home page; its pager adapter and child lists are filled
        // asynchronously, hence the waits that follow.
        MainHomePage home = (MainHomePage) main.getFragmentList()[main.mainIndex];
        // The conditions are chained with &&, so page 0 is fetched and cast only once the adapter
        // exists and has a page, and the lambda never throws while the pager is still empty.
        AppTestSupport.idleUntil(() -> home.pagerAdapter != null && home.pagerAdapter.getCount() > 0
                && ((MatchListFragment) home.pagerAdapter.getFragment(0)).adapter != null, 15000);
        MatchListFragment list = (MatchListFragment) home.pagerAdapter.getFragment(0);
        // position returns -1 until the loaded list holds the host's id, so this waits for the
        // network load rather than for any rows at all.
        AppTestSupport.idleUntil(() -> position(list, host.getString("id")) >= 0, 15000);
        AppTestSupport.saveScreen(main, "home_list");
        RecyclerView.ViewHolder holder = UserListsTest.row(list.refreshView.mRecyclerView, position(list, host.getString("id")));
        // Checks that the row found by id is bound to the host's name, not merely present in the
        // adapter's data.
        assertEquals("Nora311", ((TextView) holder.itemView.findViewById(app.res3.ViewIds.name_tv)).getText().toString());
        holder.itemView.performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        // A host without an auth video opens UserHomeActivityV3, and the host's id travels as the
        // toUid extra.
        assertEquals(UserHomeActivityV3.class.getName(), next.getComponent().getClassName());
        assertEquals(host.getString("id"), next.getStringExtra("toUid"));
    }

    @Test
    public void hostWithVideoOpensVideoPageWhereAFollowIsKept() throws Exception {
        JSONObject host = onlineHost("15550007303");
        // Stores an auth video and cover (type 18, the two paths joined by &) on the host, which
        // is what makes its card open UserVideoActivity instead of the profile page.
        AppTestSupport.call("User.SetAuthInfo", "uid", host.getString("id"), "token", host.getString("token"),
                "type", "18", "value", "auth/video303.mp4&auth/cover303.jpg");
        MainActivity main = MainScreenTest.startMain("15550007304");
        MainHomePage home = (MainHomePage) main.getFragmentList()[main.mainIndex];
        AppTestSupport.idleUntil(() -> home.pagerAdapter != null
                && ((MatchListFragment) home.pagerAdapter.getFragment(0)).adapter != null, 15000);
        MatchListFragment list = (MatchListFragment) home.pagerAdapter.getFragment(0);
        AppTestSupport.idleUntil(() -> position(list, host.getString("id")) >= 0, 15000);
        RecyclerView.ViewHolder card = UserListsTest.row(list.refreshView.mRecyclerView, position(list, host.getString("id")));
        card.itemView.performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(UserVideoActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records startActivity calls without launching anything, so the test builds
        // UserVideoActivity itself from the captured Intent to continue the flow.
        UserVideoActivity video = Robolectric.buildActivity(UserVideoActivity.class, next).setup().get();
        assertEquals("Nora303", video.nameView.getText().toString());
        // The name is checked straight after setup, but userBean comes from a later load, so the
        // follow tap waits for it.
        AppTestSupport.idleUntil(() -> video.userBean != null, 10000);
        AppTestSupport.saveScreen(video, "user_video");
        video.likeView.performClick();
        // The like view is hidden once the follow completes, so this wait ensures the server has
        // answered before it is queried.
        AppTestSupport.idleUntil(() -> video.likeView.getVisibility() == View.GONE, 10000);
        // The follow is read back from the server through User.getUserHome, whose first array
        // entry carries isattent; 1 there means the follow was stored.
        JSONObject seen = JSON.parseArray(UserListsTest.call("User.getUserHome", "touid", host.getString("id"))).getJSONObject(0);
        assertEquals(1, seen.getIntValue("isattent"));
    }

    @Test
    public void hostSeesOnlineMenAndMessagesOne() throws Exception {
        JSONObject man = ProfileTest.otherUser("15550007305");
        // Sex 1 makes this account a man, the kind of user the host's online tab lists.
        AppTestSupport.call("User.SetUserRegExtra", "uid", man.getString("id"), "token", man.getString("token"), "sex", "1");
        // The lambda runs on the viewer's own account before MainActivity starts, certifying it so
        // the home page is built for a host.
        MainActivity main = MainScreenTest.startMain("15550007306",
                me -> AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1"));
        MainHomePage home = (MainHomePage) main.getFragmentList()[main.mainIndex];
        // Waiting for exactly three pages ensures the page at index 1 exists before it is selected
        // and fetched.
        AppTestSupport.idleUntil(() -> home.pagerAdapter != null && home.pagerAdapter.getCount() == 3, 15000);
        home.viewPager.setCurrentItem(1); // the "online" tab
        HomeVideoFragment online = (HomeVideoFragment) home.pagerAdapter.getFragment(1);
        // The fragment must be attached and have its view before its adapter and refresh view are
        // read.
        AppTestSupport.idleUntil(() -> online.isAdded() && online.getView() != null, 10000);
        AppTestSupport.idleUntil(() -> {
            for (MainPageBean b : online.mAdapter.mList) if (man.getString("id").equals(b.getId())) return true;
            return false;
        }, 15000);
        // This scan cannot run past the end, because the wait above already found the man's id in
        // the same list.
        int pos = 0;
        while (!man.getString("id").equals(online.mAdapter.mList.get(pos).getId())) pos++;
        RecyclerView.ViewHolder row = UserListsTest.row(online.getRefreshView().mRecyclerView, pos);
        AppTestSupport.saveScreen(main, "home_host");
        // Empties Robolectric's queue of started activities, so the next one taken is the screen
        // opened by the message button, not one queued while MainActivity started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        // Clicks the message icon inside the row rather than the row itself.
        row.itemView.findViewById(app.res3.ViewIds.iv_home_message).performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(com.galnovo.im.activity.ChatRoomActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void recommendDialogShowsTwoHotHostsAndOpensOne() throws Exception {
        // Two certified online hosts are prepared because the dialog is expected to list exactly
        // two hot hosts.
        onlineHost("15550007307");
        onlineHost("15550007308");
        // Only a login is needed; the dialog is built directly without MainActivity.
        AppTestSupport.login("15550007309");
        RecommendDialogActivity dialog = Robolectric.buildActivity(RecommendDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendDialogActivity.class)).setup().get();
        AppTestSupport.idleUntil(() -> dialog.getHotAnchors().size() == 2, 10000); // Home.GetHotAnchor
        com.galnovo.common.bean.UserBean first = dialog.getHotAnchors().get(0);
        assertEquals(first.getUserNiceName(), ((TextView) dialog.findViewById(app.res3.ViewIds.tvNameOne)).getText().toString());
        AppTestSupport.saveScreen(dialog, "recommend");
        dialog.findViewById(app.res3.ViewIds.viewUserOne).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        // The card opens either UserVideoActivity, which carries a MainPageBean under
        // UserVideoActivity_key, or a page given a toUid extra; the id is read from whichever
        // applies, so the check holds whether or not the first host has a video.
        String opened = UserVideoActivity.class.getName().equals(next.getComponent().getClassName())
                ? ((MainPageBean) next.getSerializableExtra("UserVideoActivity_key")).getId() : next.getStringExtra("toUid");
        assertEquals(first.getId(), opened);
    }

    @Test
    public void recommendCardsShowHostsWithoutABirthday() throws Exception {
        onlineHost("15550007315");
        AppTestSupport.login("15550007316");
        RecommendDialogActivity dialog = Robolectric.buildActivity(RecommendDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendDialogActivity.class)).setup().get();
        // Waits for the dialog's own load to finish first, so that answer does not arrive after
        // the hand-fed one below and replace the cards.
        AppTestSupport.idleUntil(() -> dialog.getHotAnchors().size() > 0, 10000);
        // a server that has no birthday for a host sends "0"
        new app.callback.RecommendUsersCallback(dialog).onSuccess(0, "", new String[]{
                "{\"id\":\"901\",\"user_nickname\":\"Ada\",\"birthday\":\"0\",\"online\":\"3\",\"video_value\":\"60\",\"fans\":\"12\"}",
                "{\"id\":\"902\",\"user_nickname\":\"Bea\",\"birthday\":\"0\",\"online\":\"3\",\"video_value\":\"80\",\"fans\":\"7\"}"});
        // Both cards are filled from the hand-fed answer, showing that a birthday of "0" does not
        // stop the callback from binding them.
        assertEquals("Ada", ((TextView) dialog.findViewById(app.res3.ViewIds.tvNameOne)).getText().toString());
        assertEquals("Bea", ((TextView) dialog.findViewById(app.res3.ViewIds.tvNameTwo)).getText().toString());
    }

    @Test
    public void hostCallsAManFromHisVideoPage() throws Exception {
        JSONObject man = ProfileTest.otherUser("15550007313");
        AppTestSupport.call("User.SetUserRegExtra", "uid", man.getString("id"), "token", man.getString("token"), "sex", "1");
        // Gives the man an auth video, so tapping his row opens UserVideoActivity instead of a
        // profile page.
        AppTestSupport.call("User.SetAuthInfo", "uid", man.getString("id"), "token", man.getString("token"),
                "type", "18", "value", "auth/video313.mp4&auth/cover313.jpg");
        MainActivity main = MainScreenTest.startMain("15550007314",
                me -> AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1"));
        // Camera, microphone and storage permissions are granted before the call is placed, so no
        // permission prompt interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MainHomePage home = (MainHomePage) main.getFragmentList()[main.mainIndex];
        AppTestSupport.idleUntil(() -> home.pagerAdapter != null && home.pagerAdapter.getCount() == 3, 15000);
        home.viewPager.setCurrentItem(1); // the "online" tab
        HomeVideoFragment online = (HomeVideoFragment) home.pagerAdapter.getFragment(1);
        AppTestSupport.idleUntil(() -> online.isAdded() && online.getView() != null, 10000);
        AppTestSupport.idleUntil(() -> {
            for (MainPageBean b : online.mAdapter.mList) if (man.getString("id").equals(b.getId())) return true;
            return false;
        }, 15000);
        int pos = 0;
        while (!man.getString("id").equals(online.mAdapter.mList.get(pos).getId())) pos++;
        RecyclerView.ViewHolder row = UserListsTest.row(online.getRefreshView().mRecyclerView, pos);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        // Unlike the message test, the whole row is clicked here, which opens the man's video
        // page.
        row.itemView.performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(UserVideoActivity.class.getName(), next.getComponent().getClassName());
        UserVideoActivity video = Robolectric.buildActivity(UserVideoActivity.class, next).setup().get();
        AppTestSupport.idleUntil(() -> video.userBean != null, 10000);
        // a certified host's call goes out as the host's (Live.AnchorLaunch) and opens the host's call page
        video.phoneView.performClick();
        next = AppTestSupport.nextStartedActivity(10000);
        // The started activity shows which call page was opened for the certified host.
        assertEquals(com.galnovo.one.activity.ChatV2AnchorActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Linear search over the adapter's list, returning the first index whose id equals id, or -1
     * when none does; for ids [a, b] and id b it returns 1, and because equals is called on id, id
     * must not be null.
     */
    static int position(MatchListFragment list, String id) {
        for (int i = 0; i < list.adapter.mList.size(); i++) if (id.equals(list.adapter.mList.get(i).getId())) return i;
        return -1;
    }
}
