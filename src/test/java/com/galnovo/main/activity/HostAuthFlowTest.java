/*
 * Runs a woman's host verification after the video step: binding an agent's invitation code,
 * taking and uploading the gesture photo, and the status screen after a refused review. Server
 * state is prepared with AppTestSupport.call, and results are read back through baseInfo, which
 * returns the account's GetNewBaseInfo fields such as auth, sex and fill_invitation_code.
 * Permissions are granted before each test in setUp. imageDirOfThisTest must run before any photo
 * file is created, so that the camera file and FileProvider URIs point into this test's files dir.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.guide.GuideActivity;
import com.galnovo.main.guide.GuideUploadData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.res3.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** A woman's verification after the video: the invitation code, the AI gesture photo, and a refused review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostAuthFlowTest extends AppTest {
    @Before
    public void setUp() {
        // Granted up front so the screens' permission checks pass instead of asking, which a test
        // cannot answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static JSONObject baseInfo(JSONObject me) throws Exception {
        // User.GetNewBaseInfo answers with an array; its first object holds the account fields.
        return JSON.parseArray(AppTestSupport.call("User.GetNewBaseInfo", "uid", me.getString("id"), "token", me.getString("token"))).getJSONObject(0);
    }

    /** The app fixed its storage dir (UserSession.IMAGE_PATH) when it first ran in this JVM, in an earlier test's files
     *  dir, and the FileProvider keeps the roots it first read: has the one lead to this test's files dir and the other
     *  read its roots again. */
    static void imageDirOfThisTest() throws Exception {
        // Reads FileProvider's private static cache of path roots by reflection so it can be
        // emptied.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        // Locks the same map object FileProvider itself synchronizes on while filling the cache.
        synchronized (roots.get(null)) {
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        }
        // The canonical path is used so a symbolic link in the files dir path does not make
        // startsWith fail.
        java.nio.file.Path files = RuntimeEnvironment.getApplication().getFilesDir().getCanonicalFile().toPath();
        java.nio.file.Path image = java.nio.file.Paths.get(app.res5.UserSession.IMAGE_PATH).toAbsolutePath();
        // If the image dir already lies inside this test's files dir, nothing needs redirecting.
        if (image.startsWith(files)) return;
        java.nio.file.Path here = java.nio.file.Files.createDirectories(files.resolve("image"));
        // A leftover link from an earlier test or a missing path is removed directly;
        // deleteIfExists removes the link itself, not its target.
        if (java.nio.file.Files.isSymbolicLink(image) || !java.nio.file.Files.exists(image)) {
            java.nio.file.Files.deleteIfExists(image);
        } else {
            try (java.util.stream.Stream<java.nio.file.Path> old = java.nio.file.Files.walk(image)) {
                // Sorting in reverse puts children before their parent directory, so each
                // directory is empty by the time File.delete reaches it.
                old.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // The parent must exist before the link can be created in it.
        java.nio.file.Files.createDirectories(image.getParent());
        // From here on IMAGE_PATH resolves into this test's files/image directory.
        java.nio.file.Files.createSymbolicLink(image, here);
    }

    @Test
    public void invitationCodeOfAnAgentBindsTheFamily() throws Exception {
        JSONObject agent = ProfileTest.otherUser("3105550181");
        // Marks the account as an agent; its user id is then a valid invitation code, as used
        // below.
        AppTestSupport.call("Test.SetAgent", "touid", agent.getString("id"));
        JSONObject me = AppTestSupport.login("3105550182");
        // as the female guide opens it
        HostVerifyBindActivity bind = Robolectric.buildActivity(HostVerifyBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HostVerifyBindActivity.class)
                        .putExtra("isFromRegisterAuth", "isFromRegisterAuth")).setup().get();
        EditText code = bind.findViewById(ViewIds.etInvitationCode);
        View next = bind.findViewById(ViewIds.btnNext);
        AppTestSupport.saveScreen(bind, "host_verify_bind");
        // A code that no agent has, so the server rejects it.
        code.setText("99999999");
        assertTrue(next.isEnabled());
        next.performClick();
        // The rejection is only shown as a toast; the screen stays open for another try.
        AppTestSupport.idleUntil(() -> "Invalid invitation code".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(bind.isFinishing());

        Thread.sleep(600); // the button takes no second tap within 500 ms
        // The agent's user id is the accepted invitation code.
        code.setText(agent.getString("id"));
        next.performClick();
        // Finishing the screen is the success signal; the server flag below confirms the binding
        // was stored.
        AppTestSupport.idleUntil(bind::isFinishing, 10000);
        assertEquals(1, baseInfo(me).getIntValue("fill_invitation_code"));
    }

    @Test
    public void gesturePhotoIsUploadedAndTheGuideEndsOnTheReviewScreen() throws Exception {
        JSONObject me = AppTestSupport.login("3105550183");
        // Must come before the guide and the camera screen create their image files.
        imageDirOfThisTest();
        // the female guide, with what its first steps gathered, waits behind the verification screens
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        // GuideUploadData is a shared singleton whose fields are sent with the verification; sex 2
        // is checked on the server at the end.
        GuideUploadData.getInstance().sex = 2;
        GuideUploadData.getInstance().user_nickname = "Lia";
        GuideUploadData.getInstance().birthday = "1996-04-04";

        // as HostVerifyCallback opens it after the video
        AIBeforeActivity before = Robolectric.buildActivity(AIBeforeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIBeforeActivity.class)).setup().get();
        AppTestSupport.saveScreen(before, "ai_before");
        before.findViewById(ViewIds.btn_check_permission).performClick();
        // With permissions granted the button goes straight to the system camera intent.
        Intent camera = AppTestSupport.nextStartedActivity(5000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its picture to the file the app named
        try (FileOutputStream out = new FileOutputStream(before.cameraHelper.cameraFile)) {
            // A real 300 by 400 JPEG is written, so reading the photo back as an image succeeds.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data Intent; the app reads the picture from the file it named.
        shadowOf(before).receiveResult(camera, Activity.RESULT_OK, null);
        Intent gestureIntent = AppTestSupport.nextStartedActivity(5000);
        assertEquals(AIGestureActivity.class.getName(), gestureIntent.getComponent().getClassName());
        // The camera screen hands on to AIGestureActivity and finishes itself.
        assertTrue(before.isFinishing());

        AIGestureActivity gesture = Robolectric.buildActivity(AIGestureActivity.class, gestureIntent).setup().get();
        AppTestSupport.saveScreen(gesture, "ai_gesture");
        gesture.findViewById(ViewIds.btn_ai_sdk).performClick();
        // The longer limit covers the photo upload to the backend before the status screen starts.
        Intent status = AppTestSupport.nextStartedActivity(30000);
        assertEquals(HostAuthStatusActivity.class.getName(), status.getComponent().getClassName());
        // Status "0" is the state whose screen shows ll_host_status_progress, checked just below;
        // the refusal test passes "2".
        assertEquals("0", status.getStringExtra("status"));
        // The guide that waited behind the verification screens is finished once the photo is
        // submitted.
        assertTrue(guide.isFinishing());
        // the status screen: under review, with her id to copy
        HostAuthStatusActivity review = Robolectric.buildActivity(HostAuthStatusActivity.class, status).setup().get();
        assertEquals(View.VISIBLE, review.findViewById(ViewIds.ll_host_status_progress).getVisibility());
        android.widget.TextView id = review.findViewById(ViewIds.tv_user_id);
        // The user id text is filled after a load, so it is awaited rather than read at once.
        AppTestSupport.idleUntil(() -> me.getString("id").contentEquals(id.getText()), 10000);
        AppTestSupport.saveScreen(review, "host_auth_review");

        // the photo is in the backend's storage, and the account is under review
        try (InputStream in = new URL(System.getProperty("app.base_url") + "files/" + gesture.uploadFile.remoteName).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        JSONObject info = baseInfo(me);
        // auth 1 is the value HostVerifyTest sees after a submission and before any review.
        assertEquals(1, info.getIntValue("auth"));
        assertEquals(2, info.getIntValue("sex"));
    }

    @Test
    public void refusedReviewOffersToRetakeTheVideo() throws Exception {
        JSONObject me = AppTestSupport.login("3105550184");
        // Pass 0 refuses the review; the server then reports auth 3.
        AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "0");
        assertEquals(3, baseInfo(me).getIntValue("auth"));
        // the status screen as told of the refusal ("2")
        HostAuthStatusActivity status = Robolectric.buildActivity(HostAuthStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HostAuthStatusActivity.class).putExtra("status", "2")).setup().get();
        // Only the failure panel is visible; the progress and success panels are gone.
        assertEquals(View.VISIBLE, status.findViewById(ViewIds.ll_host_status_fail).getVisibility());
        assertEquals(View.GONE, status.findViewById(ViewIds.ll_host_status_progress).getVisibility());
        assertEquals(View.GONE, status.findViewById(ViewIds.ll_host_status_success).getVisibility());
        AppTestSupport.saveScreen(status, "host_auth_refused");

        status.findViewById(ViewIds.btn_auth_retake_video).performClick();
        Intent retake = AppTestSupport.nextStartedActivity(5000);
        assertEquals(HostVerifyBeforeActivity.class.getName(), retake.getComponent().getClassName());
        // verifyStatus "1" marks the verification flow as a retake.
        assertEquals("1", retake.getStringExtra("verifyStatus"));
        // the video screens keep the retake's status, so the new video leads back to the review screen
        app.util2.AppPrefs.getInstance().prefs.edit().putString("isFirstUploadVideo", "isFirstUploadVideo").commit();
        // Built from the retake Intent so the activity receives the same verifyStatus.
        HostVerifyBeforeActivity before = Robolectric.buildActivity(HostVerifyBeforeActivity.class, retake).setup().get();
        before.findViewById(ViewIds.btn_take_video).performClick();
        Intent picker = AppTestSupport.nextStartedActivity(5000);
        assertEquals(HostLocalVideoActivity.class.getName(), picker.getComponent().getClassName());
        // The status is passed on to the video picker, which is how a new video leads back to the
        // review screen.
        assertEquals("1", picker.getStringExtra("verifyStatus"));
    }
}
