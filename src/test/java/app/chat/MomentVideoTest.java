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
    public void theNextMomentPlaysOnceTheListIsScrolledToIt() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550198005");
        AppTestSupport.call("Dynamic.setDynamic", "uid", other.getString("id"), "token", other.getString("token"),
                "title", "Kites on the beach", "type", "2", "href", "dynamic/kites.mp4", "video_thumb", "dynamic/kites.jpg");
        AppTestSupport.call("Dynamic.setDynamic", "uid", other.getString("id"), "token", other.getString("token"),
                "title", "Night market", "type", "2", "href", "dynamic/market.mp4", "video_thumb", "dynamic/market.jpg");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550198006");
        View card = DynamicCommentsTest.card(FeedTabsTest.waitForText(main, "Night market"));
        RecyclerView list = (RecyclerView) card.getParent();
        DynamicFeed feed = (DynamicFeed) ((app.adapter.DynamicFeedAdapter) list.getAdapter()).actionListener;
        feed.refreshView.mSmartRefreshLayout.autoRefresh();
        AppTestSupport.idleUntil(() -> feed.playView.getParent() != null && feed.playingIndex == 0, 15000);

        // scrolled to the second moment, the player leaves the first card for the second one's video
        list.smoothScrollToPosition(1);
        AppTestSupport.idleUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && list.findViewHolderForAdapterPosition(1) != null, 10000);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        AppTestSupport.idleUntil(() -> feed.playView.getParent() == second.findViewById(com.galnovo.main.R.id.ll_foot), 10000);
        assertEquals(feed.urls.get(1), feed.currentHref());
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
