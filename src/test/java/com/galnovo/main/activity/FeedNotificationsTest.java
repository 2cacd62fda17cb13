/*
 * Tests that sign in, create a post or moment of their own, have a second user comment on it or
 * send it a gift through backend calls, and then build a notification screen and wait for that
 * activity to show. The moments test goes on to publish a moment through DynamicPublishActivity
 * and reads it back from the backend. Every screen is built directly from its intent with
 * Robolectric, and text on screen is found with FeedDetailTest's helpers.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.dynamic.activity.DynamicPublishActivity;
import com.galnovo.dynamic.event.ChooseImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import testing.AppTest;
import testing.AppTestSupport;

/** What others did with my posts: the story notifications (FeedNotificationActivity, the story tab's bell) and the
 *  moments' comments notifications (CommentsNotificationActivity, the messages tab), whose empty-state tip opens
 *  the moment publisher (DynamicPublishActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedNotificationsTest extends AppTest {
    @Test
    public void storyNotificationsListACommentOnMyTextPost() throws Exception {
        JSONObject me = AppTestSupport.login("5550148001");
        // The post belongs to the signed-in user, so the other user's comment on it becomes that
        // user's notice.
        String tweet = FeedDetailTest.post(me, "Quiet Sunday", "1");
        JSONObject other = FeedDetailTest.otherUser("5550148002");
        AppTestSupport.call("Tweet.AddReview", "uid", other.getString("id"), "token", other.getString("token"),
                "tweet_id", tweet, "content", "Sounds perfect");
        FeedNotificationActivity notices = Robolectric.buildActivity(FeedNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedNotificationActivity.class)).setup().get();
        // The comment's text in the list is the sign the notice arrived.
        FeedDetailTest.waitFor(notices.getWindow().getDecorView(), "Sounds perfect");
        AppTestSupport.saveScreen(notices, "feed_notifications");
    }

    @Test
    public void aGiftNoticeAboveACommentShowsNoCommentText() throws Exception {
        JSONObject me = AppTestSupport.login("5550148005");
        String tweet = FeedDetailTest.post(me, "Morning run", "1");
        JSONObject other = FeedDetailTest.otherUser("5550148006");
        AppTestSupport.call("Tweet.AddReview", "uid", other.getString("id"), "token", other.getString("token"),
                "tweet_id", tweet, "content", "Great pace");
        FeedNotificationActivity notices = Robolectric.buildActivity(FeedNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedNotificationActivity.class)).setup().get();
        // The comment notice must be listed before the gift is sent, so the refresh below is what
        // brings the gift in.
        FeedDetailTest.waitFor(notices.getWindow().getDecorView(), "Great pace");
        // a gift on the post comes in, newest first, and the list is refreshed: the comment's row moves down
        FeedDetailTest.buyCoins(other);
        AppTestSupport.call("Live.SendGift", "uid", other.getString("id"), "token", other.getString("token"),
                "type", "feed", "targetid", tweet, "giftid", "1", "giftcount", "1");
        notices.refreshLayout.autoRefresh();
        // Waits both for two notices and for a view holder bound at position 1, so both rows are
        // laid out before they are read.
        AppTestSupport.idleUntil(() -> notices.adapter.getItemCount() == 2
                && notices.recyclerView.findViewHolderForAdapterPosition(1) != null, 10000);
        // Newest first, so the later gift takes position 0 and the comment moves to 1.
        assertEquals("gift", notices.adapter.getData().get(0).getType());
        android.widget.TextView gift = notices.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.galnovo.main.R.id.notification_content);
        // The gift row's content view must be empty rather than keep comment text from the row it
        // is bound into.
        assertEquals("", gift.getText().toString());
    }

    @Test
    public void momentCommentNoticesAndPublishingAMoment() throws Exception {
        JSONObject me = AppTestSupport.login("5550148003");
        String dynamic = AppTestSupport.postMoment(me, "Tulips in the window");
        JSONObject other = FeedDetailTest.otherUser("5550148004");
        AppTestSupport.call("Dynamic.setComment", "uid", other.getString("id"), "token", other.getString("token"),
                "dynamicid", dynamic, "content", "Lovely colours");
        CommentsNotificationActivity notices = Robolectric.buildActivity(CommentsNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsNotificationActivity.class)).setup().get();
        ((ViewPager) notices.findViewById(com.galnovo.main.R.id.visitor_appointment_activity_viewPager)).setCurrentItem(1);
        FeedDetailTest.waitFor(notices.getWindow().getDecorView(), "Lovely colours");

        // the comments page's tip opens the publisher: text and a picture from the album
        notices.findViewById(com.galnovo.main.R.id.comments_notification_comments_fragment_invite_match_tips).performClick();
        Intent open = AppTestSupport.nextStartedActivity(5000);
        assertEquals(DynamicPublishActivity.class.getName(), open.getComponent().getClassName());
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, open).setup().get();
        ((EditText) publish.findViewById(com.galnovo.main.R.id.publish_content)).setText("Second bloom this year");
        // An 8 by 8 PNG written to a temp file serves as the album's picked image.
        File png = File.createTempFile("tulip", ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        List<app.upload2.UploadItem> chosen = new ArrayList<>();
        chosen.add(new app.upload2.UploadItem(png));
        EventBus.getDefault().post(new ChooseImageEvent(chosen)); // as ChooseImageActivity hands the album's pick back
        publish.findViewById(com.galnovo.main.R.id.btn_publish).performClick();
        // The publisher finishes itself once publishing is done, and only then is the backend
        // read.
        AppTestSupport.idleUntil(publish::isFinishing, 15000);
        String mine = AppTestSupport.call("Dynamic.getMyDynamic", "uid", me.getString("id"), "token", me.getString("token"));
        // The first entry of the user's moments is taken as the one just published.
        JSONObject posted = JSON.parseArray(mine).getJSONObject(0);
        assertEquals(mine, "Second bloom this year", posted.getString("title"));
        assertEquals(mine, 1, posted.getIntValue("type"));
        // Fetching the thumbnail's URL and getting a non-empty body shows the picture was uploaded
        // and is served.
        try (java.io.InputStream in = new java.net.URL(posted.getString("thumb")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }
}
