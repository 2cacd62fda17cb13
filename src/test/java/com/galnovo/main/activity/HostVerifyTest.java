/*
 * Exercises host video verification from the intro page through choosing a local video, its upload
 * and User.SetAuthInfo, plus the ways an upload can fail. Each video is 2048 zero bytes in the
 * cache dir, given a frame through ShadowMediaMetadataRetriever so frame extraction under
 * Robolectric returns a bitmap. On the server, auth reads 0 before any submission, 1 after a
 * successful upload and 2 after Test.ReviewAuth passes. The last test drives SingleUploader
 * directly to check that cancelling one task leaves the next one alone.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.R;
import com.galnovo.video.bean.VideoChooseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import testing.AppTest;
import testing.AppTestSupport;

/** Host video verification: the intro page, a local video, its upload and User.SetAuthInfo, then the review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostVerifyTest extends AppTest {
    @Test
    public void uploadedVideoIsUnderReviewUntilAReviewerPasses() throws Exception {
        JSONObject me = AppTestSupport.login("3105550160");
        // Granted so the screens' permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the video tip was seen before
        app.util2.AppPrefs.getInstance().prefs.edit().putString("isFirstUploadVideo", "isFirstUploadVideo").commit();
        // as the guide starts it
        HostVerifyBeforeActivity before = Robolectric.buildActivity(HostVerifyBeforeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HostVerifyBeforeActivity.class)).setup().get();
        AppTestSupport.saveScreen(before, "host_verify_before");
        // Because the video tip is marked as seen, this button opens the local video picker
        // directly.
        before.findViewById(R.id.btn_take_video).performClick();
        Intent picker = AppTestSupport.nextStartedActivity(5000);
        assertEquals(HostLocalVideoActivity.class.getName(), picker.getComponent().getClassName());
        HostLocalVideoActivity local = Robolectric.buildActivity(HostLocalVideoActivity.class, picker).setup().get();

        // the user taps a video of the device's gallery (the grid's MediaStore query has none here)
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "verify.mp4");
        // The bytes are not a playable video; the tests rely on the file existing with content,
        // and on the frame registered just below.
        Files.write(video.toPath(), new byte[2048]);
        // Registers a frame at time 0 for this path, so MediaMetadataRetriever can return a
        // picture for it.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        VideoChooseBean chosen = new VideoChooseBean();
        chosen.setVideoPath(video.getPath());
        // Calls the selection callback directly with position 0, as a tap on a grid cell would.
        local.onSelected(chosen, 0);
        HostVerifyActivity verify = Robolectric.buildActivity(HostVerifyActivity.class, AppTestSupport.nextStartedActivity(5000)).setup().get();
        // The upload config must be loaded before the confirm button is pressed.
        AppTestSupport.idleUntil(() -> verify.getConfigBean() != null, 10000);
        AppTestSupport.saveScreen(verify, "host_verify_video");
        verify.findViewById(R.id.btn_confirm_video).performClick();
        // The longer limit covers the upload and User.SetAuthInfo; on success the flow moves on to
        // AIBeforeActivity.
        Intent after = AppTestSupport.nextStartedActivity(20000);
        assertEquals(AIBeforeActivity.class.getName(), after.getComponent().getClassName());

        JSONObject info = JSON.parseArray(AppTestSupport.call("User.GetNewBaseInfo", "uid", me.getString("id"), "token", me.getString("token"))).getJSONObject(0);
        // Submitted but not reviewed yet.
        assertEquals(1, info.getIntValue("auth"));
        AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1");
        info = JSON.parseArray(AppTestSupport.call("User.GetNewBaseInfo", "uid", me.getString("id"), "token", me.getString("token"))).getJSONObject(0);
        // Passing the review moves auth from 1 to 2.
        assertEquals(2, info.getIntValue("auth"));
    }

    /** A verification video whose upload fails (the video is gone when the upload starts) is not sent for review. */
    @Test
    public void aFailedVideoUploadIsNotSentForReview() throws Exception {
        JSONObject me = AppTestSupport.login("3105550161");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lost.mp4");
        Files.write(video.toPath(), new byte[2048]);
        // Same setup as above, but HostVerifyActivity is opened directly with the path in
        // isHostVideoPath.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // as the video picker opens it
        HostVerifyActivity verify = Robolectric.buildActivity(HostVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HostVerifyActivity.class).putExtra("isHostVideoPath", video.getPath())).setup().get();
        AppTestSupport.idleUntil(() -> verify.getConfigBean() != null, 10000);
        verify.findViewById(R.id.btn_confirm_video).performClick();
        // Deleting the file right after the tap makes the upload fail when it starts; assertTrue
        // confirms the file really existed until now.
        org.junit.Assert.assertTrue(video.delete());
        // The expected text comes from the app's string resource, so it follows the current
        // locale.
        String failed = verify.getString(app.drawable.StringRes.video_pub_failed);
        // String.valueOf turns a missing toast into "null", so the comparison is false instead of
        // throwing while no toast has been shown.
        AppTestSupport.idleUntil(() -> failed.equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 20000);
        JSONObject info = JSON.parseArray(AppTestSupport.call("User.GetNewBaseInfo", "uid", me.getString("id"), "token", me.getString("token"))).getJSONObject(0);
        // auth stays 0: a failed upload does not lead to User.SetAuthInfo.
        assertEquals(0, info.getIntValue("auth"));
    }

    /** A verification video whose upload token cannot be fetched (no network) is reported as failed. */
    @Test
    public void aVideoUploadWithoutATokenIsReportedFailed() throws Exception {
        AppTestSupport.login("3105550162");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "offline.mp4");
        Files.write(video.toPath(), new byte[2048]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        HostVerifyActivity verify = Robolectric.buildActivity(HostVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HostVerifyActivity.class).putExtra("isHostVideoPath", video.getPath())).setup().get();
        AppTestSupport.idleUntil(() -> verify.getConfigBean() != null, 10000);
        // Only Upload.GetQiniuToken is cut off, and only while the lambda runs, so the click and
        // the wait for the failure toast are both inside it.
        AppTestSupport.withoutNetworkFor("Upload.GetQiniuToken", () -> {
            verify.findViewById(R.id.btn_confirm_video).performClick();
            String failed = verify.getString(app.drawable.StringRes.video_pub_failed);
            AppTestSupport.idleUntil(() -> failed.equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 20000);
        });
    }

    /** A cancelled upload's late completion does not act on the next task: that task is reported once. */
    @Test
    public void aCancelledUploadLeavesTheNextTaskAlone() throws Exception {
        AppTestSupport.login("3105550163");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Two tasks, each a video with its cover image.
        File[] files = {new File(dir, "a.mp4"), new File(dir, "a.jpg"), new File(dir, "b.mp4"), new File(dir, "b.jpg")};
        for (File f : files) Files.write(f.toPath(), new byte[2048]);
        app.upload.SingleUploader uploader = new app.upload.SingleUploader();
        // A one-element array, so the anonymous callback can increment a count the test can read.
        int[] successes = new int[1];
        app.upload.SingleUploadCallback count = new app.upload.SingleUploadCallback() {
            @Override
            public void onSuccess(app.model.FileUploadBody result) {
                successes[0]++;
            }

            @Override
            public void onFailure() {
            }
        };
        uploader.upload(new app.model.FileUploadBody(files[0], files[1]), count);
        // the first file is on its way when the task is cancelled and the next one starts
        AppTestSupport.idleUntil(() -> uploader.token != null, 10000);
        // Cancelling and starting the second task at once lets a late completion of the first task
        // arrive while the second is running.
        uploader.cancel();
        uploader.upload(new app.model.FileUploadBody(files[2], files[3]), count);
        // Waits for the first success, which should belong to the second task.
        AppTestSupport.idleUntil(() -> successes[0] > 0, 20000);
        // Keeps the looper running for three more seconds, well within the 5000 ms limit, so any
        // late completion of the cancelled task has time to arrive.
        long settled = System.currentTimeMillis() + 3000;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > settled, 5000);
        // Exactly one success: the cancelled task's completion did not report the second task a
        // second time.
        assertEquals(1, successes[0]);
    }
}
