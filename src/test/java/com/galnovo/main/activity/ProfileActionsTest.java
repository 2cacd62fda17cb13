/*
 * Drives another user's profile page, with a second account as the viewer. Each test creates the
 * profile owner with ProfileTest.otherUser, logs in as a different account and opens the page
 * through openProfile. It then taps the page's controls and checks the result in the app
 * (clipboard, toast, the loaded user) or by polling the backend with AppTestSupport.call. setUp
 * and unpause pause the Choreographer before each test and resume it after. list is a recursive
 * view search for the RecyclerView bound to a given adapter.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.AppTestSupport;

/** Another user's profile, as RouteNavigator.openUserHome opens it: the visit kept, copy the id, report or block the user, play a video post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActionsTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // Clears the click throttle so that a test's first taps count as clicks.
        AppTestSupport.resetClickThrottle();
        // the profile's call button pulses for ever: frames come only as the clock is moved
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /**
     * Resumes frame delivery so that the paused Choreographer does not carry over to the tests
     * that run after this class.
     */
    @After
    public void unpause() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    /**
     * Opens the profile the way the app does: RouteNavigator starts an activity, whose intent is
     * taken from the application within 5 seconds and built into a set-up activity. It returns
     * only once home.user is filled, waiting up to 15 seconds, so callers can rely on the loaded
     * profile.
     */
    static UserHomeActivityV3 openProfile(JSONObject other) throws Exception {
        app.util2.RouteNavigator.openUserHome(other.getString("id"), false, "test");
        UserHomeActivityV3 home = Robolectric.buildActivity(UserHomeActivityV3.class, AppTestSupport.nextStartedActivity(5000))
                .setup().get();
        AppTestSupport.idleUntil(() -> home.user != null, 15000);
        return home;
    }

    @Test
    public void visitCopyIdThenReportTheUser() throws Exception {
        // The owner and the viewer must be different accounts, because the visit, the copied id
        // and the report all target the owner.
        JSONObject other = ProfileTest.otherUser("15550007911");
        AppTestSupport.login("15550007912");
        UserHomeActivityV3 home = openProfile(other);
        // the visit is kept: the visited user's history counts it
        ProfileEditTest.until(() -> AppTestSupport.call("Visitor.myVisitHistory", "uid", other.getString("id"),
                "token", other.getString("token")).contains("\"total\":1"));
        // The copy button puts the id on the system clipboard, and its first clip item must equal
        // the owner's id exactly.
        home.getCopyIdButton().performClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(other.getString("id"), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The more button opens a menu, and FeedDetailTest.pick chooses an entry by its localized
        // label.
        home.findViewById(com.galnovo.main.R.id.user_home_v3_activity_top_bar_more_button).performClick();
        FeedDetailTest.pick(home.getString(com.galnovo.main.R.string.report));
        // The report dialog is a DialogFragment looked up by tag. Its Dialog exists only after the
        // fragment has been shown, so the wait requires both.
        AppTestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("CommonReportDialogV2") != null
                && ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CommonReportDialogV2")).getDialog() != null, 10000);
        View options = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CommonReportDialogV2"))
                .getDialog().getWindow().getDecorView();
        ((View) FeedDetailTest.waitFor(options, "Fake profile").getParent()).performClick();
        // Success is judged only by the latest toast matching report_success_tips, checked for up
        // to 10 seconds.
        String thanks = home.getString(com.galnovo.main.R.string.report_success_tips);
        AppTestSupport.idleUntil(() -> thanks.contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
    }

    /** The more menu's first item blocks the user; the menu then offers the blocked state's label. */
    @Test
    public void blockFromTheMoreMenu() throws Exception {
        JSONObject other = ProfileTest.otherUser("15550007915");
        JSONObject me = AppTestSupport.login("15550007916");
        UserHomeActivityV3 home = openProfile(other);
        View more = home.findViewById(com.galnovo.main.R.id.user_home_v3_activity_top_bar_more_button);
        more.performClick();
        FeedDetailTest.pick(home.getString(com.galnovo.main.R.string.black));
        // The backend's isblack flag, as seen by me towards the owner, must reach 1 before the
        // page state is checked.
        ProfileEditTest.until(() -> JSON.parseArray(AppTestSupport.call("User.getUserHome", "uid", me.getString("id"),
                "token", me.getString("token"), "touid", other.getString("id"))).getJSONObject(0).getIntValue("isblack") == 1);
        // The loaded user object must then report the blocked state as well.
        AppTestSupport.idleUntil(() -> home.user.isBlacking(), 5000);
        // The throttle is reset so that the second tap on the same more button is taken as a new
        // click.
        AppTestSupport.resetClickThrottle();
        more.performClick();
        // Once the user is blocked, the menu lists the black_ing label instead of black, and pick
        // must find it.
        FeedDetailTest.pick(home.getString(com.galnovo.main.R.string.black_ing));
    }

    @Test
    public void videoPostPlaysInTheStoryViewer() throws Exception {
        JSONObject other = ProfileTest.otherUser("15550007913");
        // The owner posts a video tweet whose medias are an image and an mp4. The returned id is
        // used later to find that post's page in the story viewer.
        String tweet = JSON.parseObject(AppTestSupport.call("Tweet.Create", "uid", other.getString("id"), "token", other.getString("token"),
                "content", "Sunset ride", "topic", "2", "type", "video", "medias", "[\"feed/ride.jpg\",\"feed/ride.mp4\"]")).getString("id");
        AppTestSupport.login("15550007914");
        UserHomeActivityV3 home = openProfile(other);
        // The profile's feed adapter must hold exactly this one post.
        AppTestSupport.idleUntil(() -> home.getFeedAdapter().getFeeds().size() == 1, 10000);
        // The search starts from bottomView and is retried, because the feed tab's list is found
        // only once the tab content has been built.
        AppTestSupport.idleUntil(() -> list(home.bottomView, home.getFeedAdapter()) != null, 5000); // the "feed" tab
        RecyclerView feeds = list(home.bottomView, home.getFeedAdapter());
        // Tapping the first row's image must start StoryFullPictureAndVideoActivity, which the
        // test checks by class name before building it.
        UserListsTest.row(feeds, 0).itemView.findViewById(com.galnovo.main.R.id.imageView).performClick();
        Intent open = AppTestSupport.nextStartedActivity(5000);
        assertEquals(StoryFullPictureAndVideoActivity.class.getName(), open.getComponent().getClassName());
        StoryFullPictureAndVideoActivity full = Robolectric.buildActivity(StoryFullPictureAndVideoActivity.class, open).setup().get();
        // storyPage returns the viewer's page for this tweet id as a StoryVideoFragment.
        app.match.StoryVideoFragment page = FeedDetailTest.storyPage(full, tweet, app.match.StoryVideoFragment.class);
        FeedDetailTest.waitFor(page.getView(), "Sunset ride");
        // The video is taken as loaded once its loading bar turns GONE, checked for up to 10
        // seconds.
        AppTestSupport.idleUntil(() -> page.getLoadingBar().getVisibility() == View.GONE, 10000);
    }

    /** The list under v that shows this adapter. */
    static RecyclerView list(View v, RecyclerView.Adapter<?> adapter) {
        // Depth-first search. A RecyclerView matches only if its adapter is this very instance;
        // otherwise each child of a ViewGroup is searched in order and the first match wins. A
        // plain View, or a tree with no match, gives null.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() == adapter) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) return r;
            }
        }
        return null;
    }
}
