package app.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** A video moment in the moments tab (DynamicFeed): once the list is pulled down to refresh, the feed's player joins
 *  the card in front and plays its video through the player stand-in (the cover goes at the first frame); a tap on
 *  the video pauses it, the play icon resumes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MomentVideoTest extends AppTest {
    @After
    public void defaultTabs() throws Exception {
        new FeedTabsTest().defaultTabs();
    }

    @Test
    public void theMomentInFrontPlaysItsVideoAndATapPausesIt() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550198001");
        AppTestSupport.call("Dynamic.setDynamic", "uid", other.getString("id"), "token", other.getString("token"),
                "title", "Surfing at dawn", "type", "2", "href", "dynamic/surf.mp4", "video_thumb", "dynamic/surf.jpg");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550198002");
        View card = DynamicCommentsTest.card(FeedTabsTest.waitForText(main, "Surfing at dawn"));
        DynamicFeed feed = (DynamicFeed) ((app.adapter.DynamicFeedAdapter) ((RecyclerView) card.getParent()).getAdapter()).actionListener;

        // the first page's rows are not laid out when it arrives; a pull-down reloads the list over them
        feed.refreshView.mSmartRefreshLayout.autoRefresh();
        // the player is in this card, on this moment's video, and its first frame hides the cover
        AppTestSupport.idleUntil(() -> feed.playView.getParent() == card.findViewById(com.galnovo.main.R.id.ll_foot)
                && feed.thumbView != null && feed.thumbView.getVisibility() == View.GONE, 15000);
        assertEquals(card.findViewById(com.galnovo.main.R.id.iv_feed_thumb), feed.thumbView);
        assertEquals(true, feed.currentHref().endsWith("dynamic/surf.mp4"));

        feed.aliContainer.performClick();
        assertEquals(View.VISIBLE, feed.pauseView.getVisibility());
        feed.pauseView.performClick();
        assertEquals(View.GONE, feed.pauseView.getVisibility());
        AppTestSupport.saveScreen(main, "moment_video");
    }

    @Test
    public void aVipPostersVideoOpensTheVipPanelForANonVip() throws Exception {
        JSONObject vip = FeedTabsTest.otherUser("5550198003");
        String order = com.alibaba.fastjson.JSON.parseArray(AppTestSupport.call("Vip.CreateOrder", "uid", vip.getString("id"),
                "token", vip.getString("token"), "vipid", "101")).getJSONObject(0).getString("orderid");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
        AppTestSupport.call("Dynamic.setDynamic", "uid", vip.getString("id"), "token", vip.getString("token"),
                "title", "Yacht week", "type", "2", "href", "dynamic/yacht.mp4", "video_thumb", "dynamic/yacht.jpg");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550198004");
        View card = DynamicCommentsTest.card(FeedTabsTest.waitForText(main, "Yacht week"));
        View panel = card.findViewById(com.galnovo.main.R.id.ll_feed_vip);
        assertEquals(View.GONE, panel.getVisibility());
        DynamicFeed feed = (DynamicFeed) ((app.adapter.DynamicFeedAdapter) ((RecyclerView) card.getParent()).getAdapter()).actionListener;
        feed.refreshView.mSmartRefreshLayout.autoRefresh();
        // two seconds after the first frame the panel opens to its full height
        AppTestSupport.idleUntil(() -> feed.thumbView != null && feed.thumbView.getVisibility() == View.GONE, 15000);
        AppTestSupport.idleUntil(() -> panel.getVisibility() == View.VISIBLE
                && panel.getLayoutParams().height == app.util2.DimenUtils.dpToPx(75), 10000);
    }
}
