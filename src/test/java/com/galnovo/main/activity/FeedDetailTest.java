/*
 * Robolectric tests that seed posts, comments, coins and gifts straight through backend calls as
 * separate phone users, then drive the topic stream, the post detail and the full picture and
 * video pages, checking both what the screen shows and what the backend now holds. Content is
 * created by post, and the stream is built by openTopic. waitFor polls the view tree through find
 * until a shown TextView carries the text, and row climbs from that text to its list item so the
 * item can be clicked. Robolectric only records the activities a click starts, so openPost and the
 * tests read the started intent and build the next activity from it themselves. shown and pick
 * then reach the dialogs and list menus the detail page opens.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.AppTestSupport;

/** A topic's stream (TopicStoryActivity, opened from a post's topic chip) and the post detail opened from it:
 *  deleting one's comment, sending a gift, reporting the post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedDetailTest extends AppTest {
    /** Signs another phone user in on the backend (not through the app); returns id and token. */
    static JSONObject otherUser(String mobile) throws Exception {
        return AppTestSupport.signIn(mobile);
    }

    /**
     * Creates a post through Tweet.Create as the given user and returns the new post's id from the
     * response. The medias varargs go out as a JSON array string, so a call with no media, such as
     * post(other, "Pasta night again", "4"), sends "[]". topic is a topic id; openTopic filters
     * the stream by the same id.
     */
    static String post(JSONObject who, String content, String topic, String... medias) throws Exception {
        return JSON.parseObject(AppTestSupport.call("Tweet.Create", "uid", who.getString("id"), "token", who.getString("token"),
                "content", content, "topic", topic, "medias", JSON.toJSONString(medias))).getString("id");
    }

    /** Coins the user bought: an order the payment provider marks paid (the test's own step). */
    static void buyCoins(JSONObject who) throws Exception {
        // Tweet and trade calls need the user's id and token. The order id returned here is the
        // only link to the second call, so the order must be created before it is marked paid.
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", who.getString("id"), "token", who.getString("token"),
                "charge_id", "1")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
    }

    /**
     * Depth-first search in child index order that returns the first match. A match is a TextView
     * whose text contains part and that isShown, which requires it and every ancestor to be
     * visible and attached. Hidden views with matching text are passed over. The result is null
     * when nothing matches, which the assertNull checks rely on.
     */
    static TextView find(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), part);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView waitFor(View root, String part) throws Exception {
        // Runs the main looper through idleUntil until find succeeds or 15 seconds pass, then
        // searches once more to hand back the matching view.
        AppTestSupport.idleUntil(() -> find(root, part) != null, 15000);
        return find(root, part);
    }

    /**
     * Climbs parents from a view until its parent is a RecyclerView, giving the item view the
     * adapter's click listener is on. The view must sit inside a RecyclerView, or the climb runs
     * past the window's root.
     */
    static View row(View inside) {
        View item = inside;
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        return item;
    }

    /** The topic stream as a post's topic chip opens it (TopicClickListener). */
    static TopicStoryActivity openTopic(String topicId, String topicName) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicStoryActivity.class)
                .putExtra("topicName", topicName).putExtra("topicId", topicId);
        // setup takes the activity through create, start and resume, so its first load of the
        // stream is already under way when this returns.
        return Robolectric.buildActivity(TopicStoryActivity.class, i).setup().get();
    }

    /** Opens the post showing this text from the topic stream. */
    static FeedDetailActivity openPost(String topicId, String topicName, String text) throws Exception {
        TopicStoryActivity topic = openTopic(topicId, topicName);
        // The row click only records a started intent. The next line takes that intent, and the
        // activity is then built from it so that it keeps every extra the stream put in.
        row(waitFor(topic.getWindow().getDecorView(), text)).performClick();
        Intent open = AppTestSupport.nextStartedActivity(5000);
        assertEquals(FeedDetailActivity.class.getName(), open.getComponent().getClassName());
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get();
        // Waiting for the post's own text means callers get a detail page whose post has loaded.
        waitFor(detail.getWindow().getDecorView(), text);
        return detail;
    }

    /** The dialog fragment the activity shows under this tag, once its dialog is up. */
    static DialogFragment shown(FeedDetailActivity a, String tag) throws Exception {
        // A DialogFragment is found by its tag before its dialog exists, because getDialog stays
        // null until the dialog is created. Both are checked so callers can reach the dialog's
        // views at once.
        AppTestSupport.idleUntil(() -> {
            DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null;
        }, 10000);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Treats the most recent dialog as a list menu and clicks the item whose String.valueOf equals
     * label. An AssertionError names the label when no item matches.
     */
    static void pick(String label) throws Exception {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The row view is taken from the adapter rather than the list, since the menu's
                // rows may not be laid out yet. Position and id are both i.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    @Test
    public void topicStreamShowsItsPostsAndOpensATextOnlyPost() throws Exception {
        JSONObject other = otherUser("5550138001");
        // Two posts in different topics: only the topic-6 one may appear in the Pets stream.
        post(other, "Our cat found the sunny spot", "6");
        post(other, "Pasta night again", "4");
        AppTestSupport.login("5550138002");
        TopicStoryActivity topic = openTopic("6", "Pets");
        waitFor(topic.getWindow().getDecorView(), "Our cat found the sunny spot");
        // This runs after the topic's own post has appeared, so the list has loaded and the
        // missing post is filtered out rather than still on its way.
        assertNull(find(topic.getWindow().getDecorView(), "Pasta night again"));
        AppTestSupport.saveScreen(topic, "topic_stream");
        // a post without pictures opens too
        FeedDetailActivity detail = openPost("6", "Pets", "Our cat found the sunny spot");
        AppTestSupport.saveScreen(detail, "feed_detail_text_only");
    }

    @Test
    public void topicStreamReopenedForAnotherTopicShowsThatTopic() throws Exception {
        JSONObject other = otherUser("5550138018");
        post(other, "Kitten asleep on the keyboard", "6");
        post(other, "Fresh bread from the oven", "4");
        AppTestSupport.login("5550138019");
        Intent pets = new Intent(RuntimeEnvironment.getApplication(), TopicStoryActivity.class).putExtra("topicName", "Pets").putExtra("topicId", "6");
        ActivityController<TopicStoryActivity> topic = Robolectric.buildActivity(TopicStoryActivity.class, pets).setup();
        View screen = topic.get().getWindow().getDecorView();
        waitFor(screen, "Kitten asleep on the keyboard");
        // The same activity instance gets the new intent. Copying pets keeps its component, and
        // both extras are then overwritten with the Food topic.
        topic.newIntent(new Intent(pets).putExtra("topicName", "Food").putExtra("topicId", "4"));
        waitFor(screen, "Fresh bread from the oven");
        // The old topic's post must be gone, not merely joined by the new one.
        assertNull(find(screen, "Kitten asleep on the keyboard"));
        // The title view must follow the new intent too.
        assertEquals("Food", ((TextView) topic.get().findViewById(app.res3.ViewIds.tv_topic)).getText().toString());
    }

    @Test
    public void deleteOwnCommentOnAPost() throws Exception {
        JSONObject other = otherUser("5550138003");
        String tweet = post(other, "Snow on the ridge this morning", "3", "feed/ridge.jpg");
        JSONObject me = AppTestSupport.login("5550138004");
        // The comment is written through the backend as the signed-in user, so it is that user's
        // own and its menu offers delete.
        AppTestSupport.call("Tweet.AddReview", "uid", me.getString("id"), "token", me.getString("token"),
                "tweet_id", tweet, "content", "Wish I was there");
        FeedDetailActivity detail = openPost("3", "Travel", "Snow on the ridge this morning");
        View comment = row(waitFor(detail.getWindow().getDecorView(), "Wish I was there"));
        // This more button is the one inside the comment's row, not the post's.
        comment.findViewById(com.galnovo.main.R.id.more_button).performClick();
        // The label is read from the app's resources, so it matches the menu whatever the locale.
        pick(detail.getString(com.galnovo.main.R.string.delete));
        shown(detail, "CommonConfirmDialog").getDialog().findViewById(com.galnovo.main.R.id.confirm_button).performClick();
        // The comment must leave the screen before the backend is asked.
        AppTestSupport.idleUntil(() -> find(detail.getWindow().getDecorView(), "Wish I was there") == null, 10000);
        // The reviews are read back with the post owner's session, so the comment is checked on
        // the server and not only on screen.
        String reviews = AppTestSupport.call("Tweet.GetReviews", "uid", other.getString("id"), "token", other.getString("token"),
                "tweet_id", tweet);
        assertTrue(reviews, !reviews.contains("Wish I was there"));
    }

    @Test
    public void commentTypedInTheCommentBoxIsPosted() throws Exception {
        JSONObject other = otherUser("5550138014");
        String tweet = post(other, "Morning run by the river", "3", "feed/river.jpg");
        MainActivity main = MainScreenTest.startMain("5550138015");
        // Drains every intent the main screen started while starting up, so the next read is the
        // one the post row's click fires.
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        // Clicks the bottom bar's story tab, found at the index the activity reports.
        main.getBottomLayout().getChildAt(main.getStoryIndex()).performClick();
        row(waitFor(main.getWindow().getDecorView(), "Morning run by the river")).performClick();
        Intent open = AppTestSupport.nextStartedActivity(5000);
        assertEquals(FeedDetailActivity.class.getName(), open.getComponent().getClassName());
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get();
        waitFor(detail.getWindow().getDecorView(), "Morning run by the river");
        detail.findViewById(com.galnovo.main.R.id.comment_content).performClick();
        // The detail page's comment box is the dialog fragment tagged "FeedComment", and its
        // editText and send button are used directly.
        app.dialog2.CommentInputDialog box = (app.dialog2.CommentInputDialog) shown(detail, "FeedComment");
        View send = box.getDialog().findViewById(com.galnovo.main.R.id.send_button);
        // a blank comment is refused: nothing is sent (no answer, no toast) and the box stays open
        int toasts = ShadowToast.shownToastCount();
        box.editText.setText("   ");
        send.performClick();
        Thread.sleep(600); // the send button drops a second tap within 500 ms
        // Runs the main looper so any send or toast the blank tap queued would have happened
        // before the count is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(box.getDialog().isShowing());
        box.editText.setText("Nice pace!");
        send.performClick();
        row(waitFor(detail.getWindow().getDecorView(), "Nice pace!"));
        String reviews = AppTestSupport.call("Tweet.GetReviews", "uid", other.getString("id"), "token", other.getString("token"),
                "tweet_id", tweet);
        // A total of 1 shows that only "Nice pace!" reached the backend and the blank tap stored
        // nothing.
        assertTrue(reviews, reviews.contains("Nice pace!") && reviews.contains("\"total\":1"));
        AppTestSupport.saveScreen(detail, "feed_detail_comment");
    }

    @Test
    public void sendAGiftOnAPost() throws Exception {
        JSONObject other = otherUser("5550138005");
        String tweet = post(other, "New guitar day", "5", "feed/guitar.jpg");
        // someone else already sent one: the gift list (Tweet.GetGifts) names her
        JSONObject fan = otherUser("5550138013");
        // Giving the fan a nickname lets the post's gift list show "Gina", which the detail page
        // is later waited on for.
        AppTestSupport.call("User.SetUserRegExtra", "uid", fan.getString("id"), "token", fan.getString("token"),
                "sex", "2", "user_nickname", "Gina", "birthday", "1995-01-01");
        // The fan needs bought coins before Live.SendGift can charge a gift.
        buyCoins(fan);
        AppTestSupport.call("Live.SendGift", "uid", fan.getString("id"), "token", fan.getString("token"),
                "type", "feed", "targetid", tweet, "giftid", "1", "giftcount", "1");
        JSONObject me = AppTestSupport.login("5550138006");
        buyCoins(me);
        FeedDetailActivity detail = openPost("5", "Music", "New guitar day");
        // Seeing "Gina" means the detail page has loaded the existing gift.
        waitFor(detail.getWindow().getDecorView(), "Gina");
        detail.findViewById(com.galnovo.main.R.id.gift_button).performClick();
        app.gift.GiftDialog gifts = (app.gift.GiftDialog) shown(detail, "ChatGiftDialogFragment");
        // The gift dialog's adapter is only set once its gifts have loaded. Its first page must
        // then have item views before one can be picked.
        AppTestSupport.idleUntil(() -> gifts.giftAdapter != null, 10000);
        AppTestSupport.idleUntil(() -> gifts.giftAdapter.pageViews.get(0).getChildCount() > 0, 5000);
        // Selects the first gift on the first page through its radio button.
        gifts.giftAdapter.pageViews.get(0).getChildAt(0).findViewById(com.galnovo.main.R.id.radioButton).performClick();
        gifts.sendButton.performClick();
        TextView count = detail.findViewById(com.galnovo.main.R.id.gift_number);
        // The count starts at 1 for the fan's gift, so "2" shows this send was counted.
        AppTestSupport.idleUntil(() -> "2".contentEquals(count.getText()), 10000);
        String received = AppTestSupport.call("Tweet.GetGifts", "uid", other.getString("id"), "token", other.getString("token"),
                "tweet_id", tweet);
        // The backend's gift list for the post must now hold the signed-in user's id.
        assertTrue(received, received.contains(me.getString("id")));
        AppTestSupport.saveScreen(detail, "feed_detail_gift");
    }

    @Test
    public void reportAPost() throws Exception {
        JSONObject other = otherUser("5550138007");
        post(other, "Buy followers cheap", "1", "feed/spam.jpg");
        AppTestSupport.login("5550138008");
        FeedDetailActivity detail = openPost("1", "Daily life", "Buy followers cheap");
        // The activity-level more button is the post's own menu, not a comment's.
        detail.findViewById(com.galnovo.main.R.id.more_button).performClick();
        pick(detail.getString(com.galnovo.main.R.string.report));
        View options = shown(detail, "ReportFeedDialog").getDialog().getWindow().getDecorView();
        ((View) waitFor(options, "Fraud").getParent()).performClick();
        String thanks = detail.getString(com.galnovo.main.R.string.report_success_tips);
        // String.valueOf turns a missing toast into "null", so polling is safe before any toast
        // shows.
        AppTestSupport.idleUntil(() -> thanks.contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
    }

    @Test
    public void aPostsPhotoOpensTheFullPicturePageWhereItIsLiked() throws Exception {
        JSONObject other = otherUser("5550138009");
        String tweet = post(other, "Harbour at first light", "2", "feed/harbour.jpg");
        AppTestSupport.login("5550138010");
        TopicStoryActivity topic = openTopic("2", "Selfie");
        // Tapping the row's image rather than the row opens the full picture page instead of the
        // detail page.
        row(waitFor(topic.getWindow().getDecorView(), "Harbour at first light")).findViewById(com.galnovo.main.R.id.imageView).performClick();
        Intent open = AppTestSupport.nextStartedActivity(5000);
        assertEquals(StoryFullPictureAndVideoActivity.class.getName(), open.getComponent().getClassName());
        StoryFullPictureAndVideoActivity full = Robolectric.buildActivity(StoryFullPictureAndVideoActivity.class, open).setup().get();
        // The page is held in a one-element array so the polling lambda below can read it.
        app.match.StoryPictureFragment[] page = {storyPage(full, tweet, app.match.StoryPictureFragment.class)};
        waitFor(page[0].getView(), "Harbour at first light");
        page[0].likeButton.performClick();
        // No one has liked this post yet, so one tap takes the count to "1".
        AppTestSupport.idleUntil(() -> "1".contentEquals(page[0].likeNumberView.getText()), 10000);
        assertTrue(page[0].likeButton.isSelected());
        AppTestSupport.saveScreen(full, "story_full_picture");
    }

    /** The full page's page (fragment) that shows this post, once its view is up. */
    static <T extends app.match.FeedDetailFragment> T storyPage(StoryFullPictureAndVideoActivity full, String tweet, Class<T> type)
            throws Exception {
        // A one-element array lets the polling lambda record the match, since it cannot assign a
        // local.
        Object[] page = new Object[1];
        AppTestSupport.idleUntil(() -> {
            // Each poll scans every fragment the page holds. A fragment qualifies when it has the
            // asked type, its view is created and its feedInfo id equals the post id; when several
            // qualify, the last one in the list wins.
            for (androidx.fragment.app.Fragment f : full.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && tweet.equals(((app.match.FeedDetailFragment) f).feedInfo.getId())) page[0] = f;
            }
            return page[0] != null;
        }, 10000);
        // type.cast gives the caller the concrete fragment class without an unchecked cast.
        return type.cast(page[0]);
    }

    @Test
    public void aVideoPostPlaysOnTheFullPage() throws Exception {
        JSONObject other = otherUser("5550138011");
        // Created by a direct call rather than post, because post sends no "type" and this post
        // must be a video.
        String tweet = JSON.parseObject(AppTestSupport.call("Tweet.Create", "uid", other.getString("id"), "token", other.getString("token"),
                "content", "Waves at the point", "topic", "2", "type", "video", "medias", "[\"feed/waves.jpg\",\"feed/waves.mp4\"]")).getString("id");
        AppTestSupport.login("5550138012");
        TopicStoryActivity topic = openTopic("2", "Selfie");
        row(waitFor(topic.getWindow().getDecorView(), "Waves at the point")).findViewById(com.galnovo.main.R.id.imageView).performClick();
        Intent open = AppTestSupport.nextStartedActivity(5000);
        StoryFullPictureAndVideoActivity full = Robolectric.buildActivity(StoryFullPictureAndVideoActivity.class, open).setup().get();
        // The page showing the post must be the video fragment, not the picture one.
        app.match.StoryVideoFragment page = storyPage(full, tweet, app.match.StoryVideoFragment.class);
        waitFor(page.getView(), "Waves at the point");
        // the player got the post's video and started: the loading spinner goes
        AppTestSupport.idleUntil(() -> page.getLoadingBar().getVisibility() == View.GONE, 10000);
    }
}
