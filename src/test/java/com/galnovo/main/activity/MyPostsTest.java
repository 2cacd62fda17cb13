/*
 * Exercises the my-posts list two ways. In the first test a post is deleted through its row's
 * confirm dialog, and the backend is then asked what is left. In the second the only post is
 * deleted on the backend, and a pull-to-refresh must then show the empty view. Both tests find the
 * MyFeedsFragment among the activity's fragments and copy it into a final local so that lambdas
 * can use it.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** My posts (MyPostsActivity, the Me tab's item): its posts page (MyFeedsFragment, Tweet.my) and deleting a post
 *  (Tweet.destroy). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPostsTest extends AppTest {
    @Test
    public void myPostsListsMyPostsAndDeletesOne() throws Exception {
        JSONObject me = AppTestSupport.login("5550158001");
        // Two posts are made so that the test can later check that only the deleted one is gone.
        // FeedDetailTest.post takes the text, a type value and an image path.
        FeedDetailTest.post(me, "Old bike for sale", "1", "feed/bike.jpg");
        FeedDetailTest.post(me, "Lake swim at six", "3", "feed/lake.jpg");
        MyPostsActivity posts = Robolectric.buildActivity(MyPostsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPostsActivity.class)).setup().get();
        // Waiting for the second post first makes sure the list has loaded before the other row is
        // looked up.
        FeedDetailTest.waitFor(posts.getWindow().getDecorView(), "Lake swim at six");
        // waitFor returns the view that shows the bike text, and row climbs from it to the list
        // row that owns the delete button.
        FeedDetailTest.row(FeedDetailTest.waitFor(posts.getWindow().getDecorView(), "Old bike for sale"))
                .findViewById(com.galnovo.main.R.id.delete_button).performClick();
        Fragment page = null;
        // If more than one MyFeedsFragment were attached, the last one in the list would be kept.
        for (Fragment f : posts.getSupportFragmentManager().getFragments()) if (f instanceof app.match.MyFeedsFragment) page = f;
        Fragment feeds = page;
        AppTestSupport.idleUntil(() -> {
            // The confirm dialog is shown through the fragment's child manager under the tag
            // CommonConfirmDialog. Its Dialog is created later than the fragment, so the wait also
            // checks getDialog.
            DialogFragment d = (DialogFragment) feeds.getChildFragmentManager().findFragmentByTag("CommonConfirmDialog");
            return d != null && d.getDialog() != null;
        }, 5000);
        ((DialogFragment) feeds.getChildFragmentManager().findFragmentByTag("CommonConfirmDialog")).getDialog()
                .findViewById(com.galnovo.main.R.id.confirm_button).performClick();
        // The row leaving the screen only shows the UI; the next call checks the backend.
        AppTestSupport.idleUntil(() -> FeedDetailTest.find(posts.getWindow().getDecorView(), "Old bike for sale") == null, 10000);
        String mine = AppTestSupport.call("Tweet.my", "uid", me.getString("id"), "token", me.getString("token"));
        // The raw Tweet.my response is the failure message, so a failing run shows what the
        // backend still holds.
        assertTrue(mine, !mine.contains("Old bike for sale") && mine.contains("Lake swim at six"));
        AppTestSupport.saveScreen(posts, "my_posts");
    }

    @Test
    public void refreshAfterTheLastPostIsDeletedElsewhereEmptiesTheList() throws Exception {
        JSONObject me = AppTestSupport.login("5550158002");
        // post returns the new post's id, which Tweet.destroy needs below.
        String id = FeedDetailTest.post(me, "Garden chairs to give away", "1", "feed/bike.jpg");
        MyPostsActivity posts = Robolectric.buildActivity(MyPostsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPostsActivity.class)).setup().get();
        FeedDetailTest.waitFor(posts.getWindow().getDecorView(), "Garden chairs to give away");
        // deleted on another device, then the list pulled down again
        AppTestSupport.call("Tweet.destroy", "uid", me.getString("id"), "token", me.getString("token"), "id", id);
        app.match.MyFeedsFragment page = null;
        for (Fragment f : posts.getSupportFragmentManager().getFragments()) if (f instanceof app.match.MyFeedsFragment) page = (app.match.MyFeedsFragment) f;
        app.match.MyFeedsFragment feeds = page;
        // autoRefresh starts the same reload as pulling the list down.
        feeds.refreshLayout.autoRefresh();
        // With no posts left, the refresh must show the no-data view.
        AppTestSupport.idleUntil(() -> feeds.noDataView.getVisibility() == android.view.View.VISIBLE, 10000);
        // Waiting for the refresh to end and for the child count to match the adapter makes sure
        // stale rows have been laid out away before the text is searched for.
        AppTestSupport.idleUntil(() -> !feeds.refreshLayout.isRefreshing()
                && feeds.recyclerView.getChildCount() == feeds.getAdapter().getItemCount(), 5000);
        assertNull(FeedDetailTest.find(posts.getWindow().getDecorView(), "Garden chairs to give away"));
    }
}
