/*
 * Robolectric tests that seed the backend through AppTestSupport, set which main-screen tabs the
 * server config reports, then start LauncherActivity with a saved login and follow the intent it
 * starts into MainActivity. Posts made by a second account are looked for as visible text by
 * walking the window's view tree, and the detail test goes on into FeedDetailActivity to like and
 * comment. showTabs has to run before startMain, because the launcher reads the config while
 * starting. The @After hook writes the default tab list back, since the config is server state
 * that later tests also read.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.fliptalk.activity.LauncherActivity;
import com.galnovo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** The moments tab (DynamicPage / DynamicFeed) and the story tab (StoryTabFragment / StoryFragment) of the main screen,
 *  reached from the program's start with a saved login, showing what another user posted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTabsTest extends AppTest {
    /** Signs another phone user in on the backend (not through the app); returns id and token. */
    static JSONObject otherUser(String mobile) throws Exception {
        return AppTestSupport.signIn(mobile);
    }

    /** A signed-in man who finished the registration guide: the launcher loads the config and opens the main screen. */
    static MainActivity startMain(String mobile) throws Exception {
        // Registration data goes to the backend and the guide flag to local prefs, and both are in
        // place before LauncherActivity is built, which is where the test expects MainActivity to
        // be the next intent.
        JSONObject me = AppTestSupport.login(mobile);
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "1", "user_nickname", "Tom", "birthday", "1990-01-01");
        // commit() writes synchronously, so the flag is stored before the launcher reads prefs;
        // apply() would write in the background.
        app.util2.AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).commit();
        // Granted on the application shadow before any activity exists, so permission checks made
        // during launch already pass.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // setup() runs the launcher through create, start and resume; the config load it starts
        // finishes later, so the started intent is awaited for up to 15000 ms.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = AppTestSupport.nextStartedActivity(15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the launcher's own intent, so any extras the launcher put on
        // it reach the activity.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Depth-first search from v that returns the first TextView whose characters equal text and
     * that is shown, or null when none matches.
     */
    static TextView findText(View v, String text) {
        // contentEquals compares characters only, so styled text still matches; isShown rejects
        // views that are hidden themselves or under a hidden ancestor.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Runs the main looper (its clock moving on) until the activity shows the text. */
    static TextView waitForText(Activity a, String text) throws Exception {
        AppTestSupport.idleUntil(() -> findText(a.getWindow().getDecorView(), text) != null, 15000);
        // Searched a second time because the idle condition only reports that a match exists, not
        // which view it is.
        return findText(a.getWindow().getDecorView(), text);
    }

    /** Shows the tabs given (the first one opens), as the server's config does. */
    static void showTabs(int... ids) throws Exception {
        StringBuilder tabs = new StringBuilder("[");
        // The comma is added once the builder holds more than "[". For showTabs(1002, 1001, 1005)
        // this gives
        // [{"tabId":1002,"showState":1,"isDefaultShow":true},{"tabId":1001,...,"isDefaultShow":false},{"tabId":1005,...,"isDefaultShow":false}].
        // With no ids the loop never reads ids[0] and the list is "[]".
        for (int id : ids) tabs.append(tabs.length() > 1 ? "," : "").append("{\"tabId\":").append(id)
                .append(",\"showState\":1,\"isDefaultShow\":").append(id == ids[0]).append('}');
        AppTestSupport.call("Test.SetConfig", "key", "tabInfoList", "value", tabs.append(']').toString());
    }

    @After
    public void defaultTabs() throws Exception {
        // Back to the default: tab 1001 opens first, and tabs 1002 and 1006 are listed with
        // showState 0.
        AppTestSupport.call("Test.SetConfig", "key", "tabInfoList", "value",
                "[{\"tabId\":1001,\"showState\":1,\"isDefaultShow\":true},{\"tabId\":1002,\"showState\":0},"
                        + "{\"tabId\":1003,\"showState\":1},{\"tabId\":1006,\"showState\":0},{\"tabId\":1008,\"showState\":1},"
                        + "{\"tabId\":1004,\"showState\":1},{\"tabId\":1005,\"showState\":1}]");
    }

    @Test
    public void momentsTabShowsAnotherUsersDynamic() throws Exception {
        JSONObject other = otherUser("5550108001");
        AppTestSupport.postMoment(other, "Sunset at the pier");
        // 1002 is listed first, so it is the tab that opens.
        showTabs(1002, 1001, 1005);
        MainActivity main = startMain("5550108002");
        waitForText(main, "Sunset at the pier");
        AppTestSupport.saveScreen(main, "feed_moments");
    }

    @Test
    public void likeRebindOfAMomentWithoutUserInfo() throws Exception {
        MainActivity main = startMain("5550108007");
        // Built directly, outside any list, so only the adapter's bind code runs.
        app.adapter.DynamicFeedAdapter adapter = new app.adapter.DynamicFeedAdapter(main, "");
        com.galnovo.dynamic.bean.DynamicBean moment = new com.galnovo.dynamic.bean.DynamicBean();
        moment.setLikes("3");
        adapter.mList.add(moment);
        app.adapter.DynamicFeedAdapter.FeedViewHolder row =
                (app.adapter.DynamicFeedAdapter.FeedViewHolder) adapter.onCreateViewHolder(new android.widget.FrameLayout(main), 0);
        // Bound with the "likeOrFollow" payload instead of a full bind, on a bean that has a like
        // count but no user data; the row must still show 3.
        adapter.onBindViewHolder(row, 0, java.util.Collections.singletonList("likeOrFollow"));
        assertEquals("3", row.likeCount.getText().toString());
    }

    @Test
    public void storyTabShowsAnotherUsersPost() throws Exception {
        JSONObject other = otherUser("5550108003");
        AppTestSupport.call("Tweet.Create", "uid", other.getString("id"), "token", other.getString("token"),
                "content", "First day in Lisbon", "topic", "3");
        // 1008 is listed first, so the story tab opens.
        showTabs(1008, 1001, 1005);
        MainActivity main = startMain("5550108004");
        waitForText(main, "First day in Lisbon");
        AppTestSupport.saveScreen(main, "feed_story");
    }

    @Test
    public void postDetailLikesAndComments() throws Exception {
        JSONObject other = otherUser("5550108005");
        // Tweet.Create answers with JSON whose id names the new post; it is kept to read the
        // post's reviews afterwards.
        String tweet = JSON.parseObject(AppTestSupport.call("Tweet.Create", "uid", other.getString("id"), "token",
                other.getString("token"), "content", "Rainy morning coffee", "type", "image", "medias", "[\"feed/coffee.jpg\"]")).getString("id");
        showTabs(1008, 1001, 1005);
        MainActivity main = startMain("5550108006");
        TextView row = waitForText(main, "Rainy morning coffee");
        // The loop climbs from the matched text to the row itself, the direct child of the
        // RecyclerView, which is the view that gets the click.
        View item = row;
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent open = AppTestSupport.nextStartedActivity(5000);
        assertEquals(com.galnovo.main.activity.FeedDetailActivity.class.getName(), open.getComponent().getClassName());
        com.galnovo.main.activity.FeedDetailActivity detail =
                Robolectric.buildActivity(com.galnovo.main.activity.FeedDetailActivity.class, open).setup().get();
        waitForText(detail, "Rainy morning coffee");

        detail.findViewById(com.galnovo.main.R.id.like_button).performClick();
        TextView likes = detail.findViewById(com.galnovo.main.R.id.like_number);
        // A fresh post has no likes, so "1" shows that this like reached it; the button must also
        // be left selected.
        AppTestSupport.idleUntil(() -> "1".contentEquals(likes.getText()), 10000);
        assertTrue(detail.findViewById(com.galnovo.main.R.id.like_button).isSelected());

        // a quick word fills the comment box; send posts it
        android.view.ViewGroup words = detail.findViewById(com.galnovo.main.R.id.quick_words_container);
        words.getChildAt(0).performClick();
        // Read back from the box, because the test does not know in advance which text the first
        // quick word puts there.
        String word = ((TextView) detail.findViewById(com.galnovo.main.R.id.comment_content)).getText().toString();
        detail.findViewById(com.galnovo.main.R.id.send_comment_button).performClick();
        // once posted, the box goes back to its hint and the comment list shows the word
        TextView box = detail.findViewById(com.galnovo.main.R.id.comment_content);
        // The box no longer holding the word is the sign that the send has finished.
        AppTestSupport.idleUntil(() -> !word.contentEquals(box.getText()), 10000);
        waitForText(detail, word);
        // Read back with the poster's credentials, so the check is against what the backend stored
        // rather than what the screen shows.
        String reviews = AppTestSupport.call("Tweet.GetReviews", "uid", other.getString("id"), "token", other.getString("token"),
                "tweet_id", tweet);
        assertTrue(reviews, reviews.contains(word));
        AppTestSupport.saveScreen(detail, "feed_detail");
    }
}
