/*
 * Robolectric tests of the certification screens that drive the real activities and fragments,
 * then check the backend through AppTestSupport calls and by downloading the stored files over
 * URL. No picker, camera or crop screen is ever run. Each test takes the started intent and
 * answers it with receiveResult, after writing the files the answer names into the app cache
 * directory. For videos, a 64 by 64 frame is also registered with ShadowMediaMetadataRetriever so
 * that a cover can be taken. Each test logs in with a different mobile number, so accounts and
 * their records are not shared between tests, while authVideo, page, picture and
 * gestureAfterCamera are shared helpers.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import app.res3.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** Certification from the Me tab: the certification video (AuthVideo.Edit, upload, AuthVideo.Submit). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends AppTest {
    @Before
    public void setUp() {
        // Granted before every test, so any check the screens make on these four permissions finds
        // them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Fetches the account's certification video record with AuthVideo.Edit and parses it. Tests
     * read its "status" ("none" before anything is sent, "draft" after a send) and "video_auth", a
     * URL to the stored file.
     */
    static JSONObject authVideo(JSONObject me) throws Exception {
        return JSON.parseObject(AppTestSupport.call("AuthVideo.Edit", "uid", me.getString("id"), "token", me.getString("token")));
    }

    @Test
    public void pickedVideoIsUploadedAndSubmittedForReview() throws Exception {
        JSONObject me = AppTestSupport.login("3105550191");
        // as the Me tab's item 13 opens it
        CertificationVideoActivity cert = Robolectric.buildActivity(CertificationVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationVideoActivity.class)).setup().get();
        // Waits for the first load to end, seen as the refresh spinner stopping, before reading
        // which group is shown.
        AppTestSupport.idleUntil(() -> !cert.swipeRefreshLayout.isRefreshing(), 10000);
        assertEquals(View.VISIBLE, cert.addVideoGroup.getVisibility()); // no video yet

        cert.findViewById(ViewIds.add_video_area).performClick();
        // The click on the add area starts the picker; its intent is kept so the result can be
        // answered against it.
        Intent picker = AppTestSupport.nextStartedActivity(5000);
        // the user picks a video of the device in the picker
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certification.mp4");
        // The file holds 4096 bytes, and the download at the end must return that same count,
        // which shows the whole file was uploaded.
        Files.write(video.toPath(), new byte[4096]);
        // Registering a frame at time 0 for this path lets the metadata retriever return a bitmap
        // for the cover. videoWithoutAPictureIsNotSent shows that without one nothing is sent.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video.getPath());
        // The picked paths travel as a string list under "extra_result_selection_path", answered
        // with RESULT_OK against the picker's own intent.
        shadowOf(cert).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(CertificationVideoPreviewActivity.class.getName(), next.getComponent().getClassName());

        CertificationVideoPreviewActivity preview = Robolectric.buildActivity(CertificationVideoPreviewActivity.class, next).setup().get();
        // The top right button starts the send. The poll below calls AuthVideo.Edit until the
        // record reads "draft", allowing up to 30 seconds for the upload.
        preview.findViewById(ViewIds.top_right_button).performClick();
        AppTestSupport.idleUntil(() -> {
            try {
                return "draft".equals(authVideo(me).getString("status"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 30000);
        // the video itself is in the backend's storage
        try (InputStream in = new URL(authVideo(me).getString("video_auth")).openStream()) {
            // The stored object must be exactly 4096 bytes long, the size of the video written
            // above.
            assertEquals(4096, in.readAllBytes().length);
        }
        // The preview is expected to close itself once the send is done.
        AppTestSupport.idleUntil(preview::isFinishing, 5000);
    }

    /**
     * The certification activity shows one page fragment at a time in its container. This returns
     * the current one, or null before any is attached.
     */
    static androidx.fragment.app.Fragment page(CertificationActivity cert) {
        return cert.getSupportFragmentManager().findFragmentById(ViewIds.container);
    }

    /**
     * Writes a 300 by 400 JPEG at quality 90 into the cache directory under the given name,
     * replacing any file of that name, and returns it. It is used wherever the camera or a picker
     * must hand back a real picture.
     */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void fourPagesHandInTheMaterialAndEndOnTheReviewScreen() throws Exception {
        JSONObject me = AppTestSupport.login("3105550192");
        HostAuthFlowTest.imageDirOfThisTest();
        // as the Me tab's item 14 opens it for auth 0; the first page is the gesture photo
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class)).setup().get();
        // Waits for the first page to attach; for a new account the cast below expects the gesture
        // page.
        AppTestSupport.idleUntil(() -> page(cert) != null, 10000);
        app.match.GestureCertificationFragment gesture = (app.match.GestureCertificationFragment) page(cert);
        AppTestSupport.saveScreen(cert, "cert_gesture");
        gesture.getView().findViewById(ViewIds.btn_retake_photo).performClick();
        Intent camera = AppTestSupport.nextStartedActivity(5000);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Copying a JPEG to the presenter's cameraFile and then answering OK is what the fragment
        // takes as a photo from the camera.
        Files.copy(picture("gesture.jpg").toPath(), gesture.getCameraPresenter().cameraFile.toPath());
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        // The fragment takes up the photo path only after handling the result, hence the wait.
        AppTestSupport.idleUntil(() -> gesture.getPhotoPath() != null, 5000);
        // Confirm leads on to the six-photo page; the wait below allows up to 30 seconds for it to
        // appear.
        gesture.confirmButton.performClick();

        // the six photos page: the add tile opens the picker, which hands back six photos
        AppTestSupport.idleUntil(() -> page(cert) instanceof app.match.CertificationPhotoFragment, 30000);
        app.match.CertificationPhotoFragment photos = (app.match.CertificationPhotoFragment) page(cert);
        androidx.recyclerview.widget.RecyclerView grid = photos.getView().findViewById(ViewIds.recyclerView);
        // Child 0 can only be clicked once the grid has laid out at least one child.
        AppTestSupport.idleUntil(() -> grid.getChildCount() > 0, 5000);
        AppTestSupport.saveScreen(cert, "cert_photos");
        grid.getChildAt(0).performClick();
        Intent picker = AppTestSupport.nextStartedActivity(5000);
        ArrayList<String> six = new ArrayList<>();
        // Six separate files, photo0.jpg to photo5.jpg. The assertion after the result shows that
        // six picked photos enable the next button.
        for (int i = 0; i < 6; i++) six.add(picture("photo" + i + ".jpg").getPath());
        shadowOf(cert).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", six));
        assertTrue(photos.nextButton.isEnabled());
        photos.nextButton.performClick();

        // the languages page: one language, then the photos go up with it
        AppTestSupport.idleUntil(() -> page(cert) instanceof app.match.LanguageCertificationFragment, 10000);
        app.match.LanguageCertificationFragment languages = (app.match.LanguageCertificationFragment) page(cert);
        androidx.recyclerview.widget.RecyclerView list = languages.getView().findViewById(ViewIds.recyclerView);
        AppTestSupport.idleUntil(() -> list.getChildCount() > 0, 5000);
        AppTestSupport.saveScreen(cert, "cert_languages");
        // Ticks the first listed language.
        list.getChildAt(0).findViewById(ViewIds.language_check_tv).performClick();
        // The next wait allows 30 seconds, since the photos are sent on this step.
        languages.mNextButton.performClick();

        // the video page: a video of the device through the picker, then complete
        AppTestSupport.idleUntil(() -> page(cert) instanceof app.match.CertificationVideoFragment, 30000);
        app.match.CertificationVideoFragment videoPage = (app.match.CertificationVideoFragment) page(cert);
        AppTestSupport.saveScreen(cert, "cert_video");
        // A click on the page's container view starts the video picker.
        videoPage.containerView.performClick();
        Intent videoPicker = AppTestSupport.nextStartedActivity(5000);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "intro.mp4");
        Files.write(video.toPath(), new byte[4096]);
        // As in the first test, a registered frame lets the page take a cover from the video.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        ArrayList<String> one = new ArrayList<>();
        one.add(video.getPath());
        shadowOf(cert).receiveResult(videoPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", one));
        videoPage.completeButton.performClick();
        // the page shows its success for a second before it moves on
        AppTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30000);
        Intent status = AppTestSupport.nextStartedActivity(1000);
        assertEquals(HostAuthStatusActivity.class.getName(), status.getComponent().getClassName());
        // The status screen is started with "0" in its "status" extra.
        assertEquals("0", status.getStringExtra("status"));

        // the backend holds the gesture photo and the video, and the account is under review
        try (InputStream in = new URL(System.getProperty("app.base_url") + "files/" + gesture.getPhotoInfo().remoteName).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        try (InputStream in = new URL(authVideo(me).getString("video_auth")).openStream()) {
            assertEquals(4096, in.readAllBytes().length);
        }
        // User.getBaseInfo answers with an array; the account's "auth" is read from its first
        // object.
        assertEquals(1, JSON.parseArray(AppTestSupport.call("User.getBaseInfo", "uid", me.getString("id"),
                "token", me.getString("token"))).getJSONObject(0).getIntValue("auth"));
    }

    /** A new user's certification, its gesture page after a retake that the camera answered OK, with the picture
     *  written or not. */
    static app.match.GestureCertificationFragment gestureAfterCamera(String mobile, boolean written) throws Exception {
        AppTestSupport.login(mobile);
        HostAuthFlowTest.imageDirOfThisTest();
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class)).setup().get();
        AppTestSupport.idleUntil(() -> page(cert) != null, 10000);
        app.match.GestureCertificationFragment gesture = (app.match.GestureCertificationFragment) page(cert);
        gesture.getView().findViewById(ViewIds.btn_retake_photo).performClick();
        Intent camera = AppTestSupport.nextStartedActivity(5000);
        // With written false nothing is copied to cameraFile, so the OK answer comes with no
        // picture behind it.
        if (written) Files.copy(picture("gesture.jpg").toPath(), gesture.getCameraPresenter().cameraFile.toPath());
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        // Returns without waiting; callers wait for getPhotoPath themselves.
        return gesture;
    }

    @Test
    public void confirmWithoutAWrittenPictureLeavesNoProgressDialog() throws Exception {
        // the camera answers OK but wrote no picture
        app.match.GestureCertificationFragment gesture = gestureAfterCamera("3105550198", false);
        // The path is set even though no picture was written, so the confirm below runs against an
        // empty capture.
        AppTestSupport.idleUntil(() -> gesture.getPhotoPath() != null, 5000);
        gesture.confirmButton.performClick();
        // Running the main looper's queued work first gives any posted step the chance to show a
        // dialog before the check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The dialog is looked up by the tag "progressDialog" in the fragment's child manager;
        // null means none is left behind.
        org.junit.Assert.assertNull(gesture.getChildFragmentManager().findFragmentByTag("progressDialog"));
    }

    @Test
    public void confirmAfterACancelledRetakeDoesNothing() throws Exception {
        app.match.GestureCertificationFragment gesture = gestureAfterCamera("3105550199", true);
        CertificationActivity cert = (CertificationActivity) gesture.requireActivity();
        // The first retake wrote a picture, so there is a photo path before the second retake.
        AppTestSupport.idleUntil(() -> gesture.getPhotoPath() != null, 5000);
        // a retake, and the camera is cancelled: no photo any more
        gesture.getView().findViewById(ViewIds.btn_retake_photo).performClick();
        // The second retake is answered with RESULT_CANCELED and no data.
        shadowOf(cert).receiveResult(AppTestSupport.nextStartedActivity(5000), Activity.RESULT_CANCELED, null);
        gesture.confirmButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertNull(gesture.getChildFragmentManager().findFragmentByTag("progressDialog"));
        // The flow stayed on the gesture page, so the confirm did not move it on.
        assertTrue(page(cert) instanceof app.match.GestureCertificationFragment);
    }

    @Test
    public void oldFormShowsTheSavedVerificationAndSendsItAgainWithANewCover() throws Exception {
        JSONObject me = AppTestSupport.login("3105550193");
        // the form handed in before (its files already in the backend's storage)
        AppTestSupport.call("Auth.setAuth", "uid", me.getString("id"), "token", me.getString("token"), "thumb", "cover1.jpg",
                "photos", "photo1.jpg", "name", "Mia", "mobile", "3105550193", "sex", "2", "height", "165", "weight", "50",
                "constellation", "Leo", "label", "1", "interest_label", "2", "birthday", "1996-04-04", "smoking_situation", "1",
                "marriage_situation", "2", "drinking_situation", "3", "voice_introduction", "voice1.m4a", "length", "5",
                "intr", "Hi there", "signature", "Hello");
        // the form reopened on a submitted verification
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("authStatus", 1)).setup().get();
        // The name field fills in only after the saved form loads. contentEquals compares the
        // CharSequence from getText without converting it first.
        AppTestSupport.idleUntil(() -> "Mia".contentEquals(auth.nameEdit.getText()), 10000);
        assertEquals("165", auth.heightEdit.getText().toString());
        // The codes show as array entries one below them. For example, marriage_situation "2"
        // shows merryValues[1], and drinking_situation "3" shows drinkValues[2].
        assertEquals(auth.merryValues[1], auth.merryText.getText().toString());
        assertEquals(auth.drinkValues[2], auth.drinkText.getText().toString());

        // a new cover: the cover's add button, and the camera and crop screens hand back the photo
        auth.showPhotoPicker(-1);
        auth.cameraDialog.dismiss();
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover2.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cover)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        auth.cameraHelper.photoCallback.onSuccess(cover);
        auth.findViewById(ViewIds.btn_submit).performClick();
        // Submitting sends the new cover and the form, then finishes the activity; up to 30
        // seconds are allowed.
        AppTestSupport.idleUntil(auth::isFinishing, 30000);

        // Auth.getAuth answers with an array; the stored form is its first object.
        JSONObject form = JSON.parseArray(AppTestSupport.call("Auth.getAuth", "uid", me.getString("id"), "token", me.getString("token"))).getJSONObject(0);
        assertEquals(1, form.getIntValue("status"));
        assertEquals("Mia", form.getString("name"));
        assertEquals("2", form.getString("marriage_situation"));
        assertEquals("3", form.getString("drinking_situation"));
        // The stored thumb must open as a URL with a non-empty body, so the new cover reached
        // storage.
        try (InputStream in = new URL(form.getString("thumb")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void refusedVideoIsShownWithTheUpdateButton() throws Exception {
        JSONObject me = AppTestSupport.login("3105550194");
        // a video handed in before, and a reviewer refuses it
        AppTestSupport.call("AuthVideo.Submit", "uid", me.getString("id"), "token", me.getString("token"), "video", "old.mp4", "cover", "old.jpg");
        // Test.ReviewAuth with pass "0" refuses the submitted video; other tests pass "1" to
        // approve.
        AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "0");
        CertificationVideoActivity cert = Robolectric.buildActivity(CertificationVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationVideoActivity.class)).setup().get();
        AppTestSupport.idleUntil(() -> !cert.swipeRefreshLayout.isRefreshing(), 10000);
        // These four visibilities make up the refused state. By contrast, with no video at all,
        // the first test sees addVideoGroup visible.
        assertEquals(View.VISIBLE, cert.updateButton.getVisibility());
        assertEquals(View.VISIBLE, cert.curVideoGroup.getVisibility());
        assertEquals(View.GONE, cert.reviewStatus.getVisibility());
        assertEquals(View.GONE, cert.addVideoGroup.getVisibility());
        // the update button picks another video
        cert.updateButton.performClick();
        // The update button starts MatisseActivity, the same picker used to choose a new video.
        assertEquals(com.galnovo.matisse.ui.MatisseActivity.class.getName(),
                AppTestSupport.nextStartedActivity(5000).getComponent().getClassName());
    }

    @Test
    public void videoWithoutAPictureIsNotSent() throws Exception {
        JSONObject me = AppTestSupport.login("3105550196");
        // a picked file that holds no frame for the cover
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.mp4");
        // Only 512 bytes and no frame registered for this path, so the retriever has no bitmap to
        // make a cover from.
        Files.write(video.toPath(), new byte[512]);
        // The preview is started directly with the path and "VIDEO_STATE_LOCAL", the extras that
        // lead into its local-file send.
        CertificationVideoPreviewActivity preview = Robolectric.buildActivity(CertificationVideoPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationVideoPreviewActivity.class)
                        .putExtra("EXTRA_VIDEO_PATH", video.getPath()).putExtra("EXTRA_VIDEO_STATE", "VIDEO_STATE_LOCAL")).setup().get();
        preview.findViewById(ViewIds.top_right_button).performClick();
        android.widget.TextView tips = preview.getLoadingDialog().findViewById(ViewIds.tips);
        // The loading dialog's tips text shows the cover-failed string.
        assertEquals(preview.getString(app.res3.StringIds.video_cover_img_failed), tips.getText().toString());
        // The record still reads "none", so nothing was submitted.
        assertEquals("none", authVideo(me).getString("status"));
    }

    @Test
    public void pickedMovVideoIsUploadedWhole() throws Exception {
        JSONObject me = AppTestSupport.login("3105550197");
        // a video of the device that is not an .mp4, as the picker hands it to the preview
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certification.mov");
        // A .mov file of 4096 bytes with a registered frame, so only the file type differs from
        // the .mp4 case.
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        CertificationVideoPreviewActivity preview = Robolectric.buildActivity(CertificationVideoPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationVideoPreviewActivity.class)
                        .putExtra("EXTRA_VIDEO_PATH", video.getPath()).putExtra("EXTRA_VIDEO_STATE", "VIDEO_STATE_LOCAL")).setup().get();
        preview.findViewById(ViewIds.top_right_button).performClick();
        AppTestSupport.idleUntil(() -> {
            try {
                return "draft".equals(authVideo(me).getString("status"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 30000);
        // the video itself, not its cover, is in the backend's storage
        try (InputStream in = new URL(authVideo(me).getString("video_auth")).openStream()) {
            // The full 4096 bytes must come back, so the video itself was stored whole even though
            // it is not an .mp4.
            assertEquals(4096, in.readAllBytes().length);
        }
    }

    @Test
    public void certifiedHostsMeTabOpensHerCertificationScreens() throws Exception {
        JSONObject me = AppTestSupport.login("3105550195");
        // The account is set up through backend calls alone: registration extras, a submitted
        // video, then a passed review.
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "2", "birthday", "1995-01-01");
        AppTestSupport.call("AuthVideo.Submit", "uid", me.getString("id"), "token", me.getString("token"), "video", "v.mp4", "cover", "v.jpg");
        AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1");
        // she saw the review pass on the status screen (HostAuthClickListener), so the launcher lets her in
        app.util2.AppPrefs.getInstance().put(me.getString("id") + "isClick", "clickAuthButton");
        app.util2.AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Robolectric.buildActivity(com.galnovo.fliptalk.activity.LauncherActivity.class).setup();
        // The launcher may take a while to move on, so up to 15 seconds are allowed for the
        // MainActivity intent.
        Intent next = AppTestSupport.nextStartedActivity(15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        app.chat.MainMeViewHolder page = MePageTest.openMe(main);
        View row = MePageTest.row(page, 14);
        android.widget.TextView state = row.findViewById(ViewIds.main_me_v3_my_certification_item_status);
        // After the passed review, row 14's status text is the certification-success string.
        assertEquals(main.getString(app.res3.StringIds.my_info_edit_authentication_success_tips), state.getText().toString());
        row.performClick();
        // Each getNextStartedActivity call removes the intent it returns. Earlier intents are
        // dropped until the success screen's intent shows up.
        AppTestSupport.idleUntil(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && CertificationSuccessActivity.class.getName().equals(started.getComponent().getClassName());
        }, 10000);
        // past certification, with her video handed in: the certification video and the verification video
        MePageTest.row(page, 13).performClick();
        assertEquals(CertificationVideoActivity.class.getName(), AppTestSupport.nextStartedActivity(5000).getComponent().getClassName());
        MePageTest.row(page, 8).performClick();
        assertEquals(HostVerifyBeforeActivity.class.getName(), AppTestSupport.nextStartedActivity(5000).getComponent().getClassName());
    }
}
