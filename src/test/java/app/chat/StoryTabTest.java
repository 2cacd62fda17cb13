package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** The story tab's badge (Tweet.MessageNum: what others did with my posts) and its
 *  follow list (StoryFragment on Tweet.Attention), which shows only the posts of those I follow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryTabTest extends AppTest {
    @After
    public void defaultTabs() throws Exception {
        new FeedTabsTest().defaultTabs();
    }

    static String post(JSONObject who, String content) throws Exception {
        return com.alibaba.fastjson.JSON.parseObject(AppTestSupport.call("Tweet.Create", "uid", who.getString("id"), "token",
                who.getString("token"), "content", content, "topic", "1")).getString("id");
    }

    @Test
    public void theBellCountsNewsAndTheFollowListShowsOnlyFollowedPosts() throws Exception {
        JSONObject me = AppTestSupport.login("5550168001");
        JSONObject friend = FeedTabsTest.otherUser("5550168002");
        JSONObject stranger = FeedTabsTest.otherUser("5550168003");
        String mine = post(me, "My new haircut");
        AppTestSupport.call("Tweet.AddReview", "uid", friend.getString("id"), "token", friend.getString("token"),
                "tweet_id", mine, "content", "Looks sharp");
        AppTestSupport.call("User.SetAttent", "uid", me.getString("id"), "token", me.getString("token"), "touid", friend.getString("id"));
        post(friend, "Picnic in the park");
        post(stranger, "Selling concert tickets");
        FeedTabsTest.showTabs(1008, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550168001");

        // the bell counts the comment on my post (the follow tab's dot is left out: both lists load at the start, and
        // the follow list's load marks its posts seen, so the dot depends on which answer comes first)
        TextView bell = main.findViewById(com.galnovo.main.R.id.v_red_point);
        AppTestSupport.idleUntil(() -> bell.getVisibility() == View.VISIBLE, 15000);
        assertEquals("1", bell.getText().toString());

        // the follow tab lists the followed user's post only
        View indicator = main.findViewById(com.galnovo.main.R.id.indicator);
        FeedTabsTest.findText(indicator, main.getString(com.galnovo.main.R.string.follow)).performClick();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(com.galnovo.main.R.id.main_story_viewpager);
        AppTestSupport.idleUntil(() -> pager.getCurrentItem() == 1, 5000);
        StoryTabFragment tab = null;
        for (Object page : main.getFragmentList()) if (page instanceof StoryTabFragment) tab = (StoryTabFragment) page;
        androidx.fragment.app.Fragment followPage = tab.adapter.fragments.get(1);
        AppTestSupport.idleUntil(() -> followPage.getView() != null
                && FeedTabsTest.findText(followPage.getView(), "Picnic in the park") != null, 15000);
        assertNull(FeedTabsTest.findText(followPage.getView(), "Selling concert tickets"));
        assertNull(FeedTabsTest.findText(followPage.getView(), "My new haircut"));
        AppTestSupport.saveScreen(main, "story_follow");
    }
}
