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
import org.junit.BeforeClass;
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
import testing.AppTestSupport;

/** Certification from the Me tab: the certification video (AuthVideo.Edit, upload, AuthVideo.Submit). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void host() {
        AppTestSupport.host();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static JSONObject authVideo(JSONObject me) throws Exception {
        return JSON.parseObject(AppTestSupport.call("AuthVideo.Edit", "uid", me.getString("id"), "token", me.getString("token")));
    }

    @Test
    public void pickedVideoIsUploadedAndSubmittedForReview() throws Exception {
        JSONObject me = AppTestSupport.login("3105550191");
        // as the Me tab's item 13 opens it
        CertificationVideoActivity cert = Robolectric.buildActivity(CertificationVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationVideoActivity.class)).setup().get();
        AppTestSupport.idleUntil(() -> !cert.swipeRefreshLayout.isRefreshing(), 10000);
        assertEquals(View.VISIBLE, cert.addVideoGroup.getVisibility()); // no video yet

        cert.findViewById(ViewIds.add_video_area).performClick();
        Intent picker = AppTestSupport.nextStartedActivity(5000);
        // the user picks a video of the device in the picker
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certification.mp4");
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video.getPath());
        shadowOf(cert).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(CertificationVideoPreviewActivity.class.getName(), next.getComponent().getClassName());

        CertificationVideoPreviewActivity preview = Robolectric.buildActivity(CertificationVideoPreviewActivity.class, next).setup().get();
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
            assertEquals(4096, in.readAllBytes().length);
        }
        AppTestSupport.idleUntil(preview::isFinishing, 5000);
    }

    @Test
    public void gesturePageUploadsThePhotoAndLeadsToThePhotosPage() throws Exception {
        JSONObject me = AppTestSupport.login("3105550192");
        // as the Me tab's item 14 opens it for auth 0
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class)).setup().get();
        AppTestSupport.idleUntil(() -> cert.getSupportFragmentManager().findFragmentById(ViewIds.container) != null, 10000);
        app.match.GestureCertificationFragment gesture =
                (app.match.GestureCertificationFragment) cert.getSupportFragmentManager().findFragmentById(ViewIds.container);

        gesture.getView().findViewById(ViewIds.btn_retake_photo).performClick();
        Intent camera = AppTestSupport.nextStartedActivity(5000);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(gesture.getCameraPresenter().cameraFile)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        AppTestSupport.idleUntil(() -> gesture.getPhotoPath() != null, 5000);
        gesture.confirmButton.performClick();
        AppTestSupport.idleUntil(() -> cert.getSupportFragmentManager().findFragmentById(ViewIds.container)
                instanceof app.match.CertificationPhotoFragment, 30000);
        // the photo is in the backend's storage, and the account is under review
        try (InputStream in = new URL(System.getProperty("app.base_url") + "files/" + gesture.getPhotoInfo().remoteName).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertEquals(1, JSON.parseArray(AppTestSupport.call("User.GetNewBaseInfo", "uid", me.getString("id"),
                "token", me.getString("token"))).getJSONObject(0).getIntValue("auth"));
    }
}
