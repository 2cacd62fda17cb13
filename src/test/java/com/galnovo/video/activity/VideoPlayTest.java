/*
 * Drives the video playback page under Robolectric against real API calls made through
 * AppTestSupport. Each test creates a video over the API, turns the first element of the returned
 * array into a VideoBean, and opens the page with the intent that VideoPlayActivity.start fires
 * from a throwaway front activity. UI effects are awaited by polling with idleUntil on the holder
 * bound at position 0. The helpers provide clicks that get past the throttle, menu choice by
 * label, and a fresh fetch of the user's album to check server state.
 */
package com.galnovo.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.video.player.VideoPlayViewHolder;
import testing.AppTest;
import testing.AppTestSupport;

/** My own short video, opened as the chat opens it (ChatPlayVideoEvent -> VideoPlayActivity.start): it plays through
 *  the player stand-in, a like counts (Video.AddLike), the menu makes a private video public (Video.SetPublic) and
 *  deletes it (Video.DelVideo), which closes the page once the list is empty; another user's video offers only a
 *  report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlayTest extends AppTest {
    /**
     * Clicks the row in the latest dialog whose item, turned into a string, equals label, using a
     * freshly built row view and the position as both position and id. It throws AssertionError
     * when no row matches, so a missing menu entry fails the test instead of doing nothing.
     */
    static void pick(String label) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** A tap the shared click throttle lets through (Robolectric keeps its last click time between tests). */
    static void tap(View v) throws Exception {
        AppTestSupport.resetClickThrottle();
        v.performClick();
    }

    /**
     * Signs a second account in through AppTestSupport.signIn and returns its JSON, which carries
     * the id and token used for uploading.
     */
    static JSONObject otherUser(String mobile) throws Exception {
        return AppTestSupport.signIn(mobile);
    }

    /**
     * Calls Photo.MyPhoto with this user's id and token and returns the raw response text, which
     * the assertions search as a string and also print as their failure message.
     */
    static String album(JSONObject me) throws Exception {
        return AppTestSupport.call("Photo.MyPhoto", "uid", me.getString("id"), "token", me.getString("token"));
    }

    @Test
    public void playLikeMakePublicAndDeleteMyVideo() throws Exception {
        JSONObject me = AppTestSupport.login("5550188001");
        // setVideo answers with a JSON array whose first element, read as a string, is parsed into
        // the bean; isprivate "1" makes the video start private, so the later set-public step has
        // something to change.
        VideoBean video = JSON.parseObject(JSON.parseArray(AppTestSupport.call("Video.setVideo", "uid", me.getString("id"),
                "token", me.getString("token"), "title", "Skate park jump", "thumb", "video/skate.jpg", "href", "video/skate.mp4",
                "isprivate", "1")).getString(0), VideoBean.class);
        // The owner is set to the session user, which makes the page treat the video as the
        // viewer's own.
        video.setUserBean(app.res5.UserSession.getInstance().getUser());
        // the main screen's handler of the chat's event: VideoPlayActivity.start from the activity in front
        android.app.Activity front = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoPlayActivity.start(front, video);
        // The page is built from the intent that start actually fired, so it gets exactly the
        // extras that start wrote.
        Intent open = org.robolectric.Shadows.shadowOf(front).getNextStartedActivity();
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        // Waits up to 5000 ms for the recycler to bind position 0, which the cast on the next line
        // needs.
        AppTestSupport.idleUntil(() -> page.player.recyclerView.findViewHolderForAdapterPosition(0) != null, 5000);
        VideoPlayViewHolder holder = (VideoPlayViewHolder) page.player.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Skate park jump", holder.videoItem.titleView.getText().toString());
        AppTestSupport.saveScreen(page, "video_play");
        // the player stand-in renders a first frame: the cover and the spinner go
        AppTestSupport.idleUntil(() -> holder.videoItem.coverView.getVisibility() != View.VISIBLE
                && holder.loadingBar.getVisibility() == View.GONE, 10000);

        tap(holder.videoItem.likeButton);
        // On a freshly uploaded video, one like should move the count text to "1".
        AppTestSupport.idleUntil(() -> "1".contentEquals(holder.videoItem.likeCountView.getText()), 10000);

        tap(holder.videoItem.moreButton);
        pick(page.getString(com.galnovo.main.R.string.video_set_public));
        // Choosing set public opens a confirmation, now the latest dialog, and its positive button
        // sends the change.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the bean to report public, then checks the server side in the album response.
        AppTestSupport.idleUntil(() -> !video.isPrivate(), 10000);
        assertTrue(album(me), album(me).contains("\"isprivate\":0"));

        tap(holder.videoItem.moreButton);
        // Delete acts with no confirmation step; with the only video gone the page finishes.
        pick(page.getString(com.galnovo.main.R.string.delete));
        AppTestSupport.idleUntil(page::isFinishing, 10000);
        assertTrue(album(me), !album(me).contains("Skate park jump"));
    }

    @Test
    public void anotherUsersVideoOffersOnlyAReport() throws Exception {
        JSONObject other = otherUser("5550188002");
        VideoBean video = JSON.parseObject(JSON.parseArray(AppTestSupport.call("Video.setVideo", "uid", other.getString("id"),
                "token", other.getString("token"), "title", "Street dance battle", "thumb", "video/dance.jpg", "href", "video/dance.mp4"))
                .getString(0), VideoBean.class);
        // A third account views the video, so the session user is not its owner.
        AppTestSupport.login("5550188003");
        // the chat's media helper gives the video its sender
        com.galnovo.common.bean.UserBean sender = new com.galnovo.common.bean.UserBean();
        // Only the sender's id is set, and that id is what marks the video as someone else's.
        sender.setId(other.getString("id"));
        video.setUserBean(sender);
        android.app.Activity front = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoPlayActivity.start(front, video);
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class,
                org.robolectric.Shadows.shadowOf(front).getNextStartedActivity()).setup().get();
        AppTestSupport.idleUntil(() -> page.player.recyclerView.findViewHolderForAdapterPosition(0) != null, 5000);
        VideoPlayViewHolder holder = (VideoPlayViewHolder) page.player.recyclerView.findViewHolderForAdapterPosition(0);

        tap(holder.videoItem.moreButton);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A non-owner's menu has exactly one entry.
        assertEquals(1, menu.getAdapter().getCount());
        pick(page.getString(com.galnovo.main.R.string.report));
        // Waits up to 5000 ms for the next started activity, then checks its target class and that
        // the videoId extra matches the video.
        Intent report = AppTestSupport.nextStartedActivity(5000);
        assertEquals(VideoReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(video.getId(), report.getStringExtra("videoId"));
    }
}
