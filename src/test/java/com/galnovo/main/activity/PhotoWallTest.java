/*
 * Tests the photo wall on two screens. Someone's profile must open the photo pager at the tapped
 * photo. On the user's own edit screen, a picked photo must be uploaded and an older one deleted
 * after confirming. Each change is checked both on screen and against the backend's list of
 * photos.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import testing.AppTest;
import testing.AppTestSupport;

/** My photo wall in EditMyPhotoActivity (User.getUserEditBasePhoto): a photo picked and uploaded (Wall.setEditWallV2),
 *  a photo deleted after the confirm (Wall.delEditWallV2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoWallTest extends AppTest {
    @Test
    public void profileWallPhotoOpensThePager() throws Exception {
        // Three photos are put on the other user's wall, so the profile has more than one to page
        // through.
        com.alibaba.fastjson.JSONObject other = ProfileTest.otherUser("15550007702");
        for (String photo : new String[]{"wall/a.png", "wall/b.png", "wall/c.png"}) {
            AppTestSupport.call("Wall.SetEditWall", "uid", other.getString("id"), "token", other.getString("token"),
                    "thumb", photo, "type", "0");
        }
        // The viewer signs in after the photos are uploaded, so the profile is opened as someone
        // else.
        AppTestSupport.login("15550007703");
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the profile's call button pulses for ever
        try {
            // openUserHome starts the profile the way the app does, and the test builds the screen
            // from the intent it recorded.
            app.util2.RouteNavigator.openUserHome(other.getString("id"), false, "test");
            UserHomeActivityV3 home = Robolectric.buildActivity(UserHomeActivityV3.class, AppTestSupport.nextStartedActivity(5000))
                    .setup().get();
            AppTestSupport.idleUntil(() -> home.wallPhotos.size() == 2, 15000); // the first photo heads the page
            home.bottomView.getPager().setCurrentItem(1); // the "photo" tab
            AppTestSupport.idleUntil(() -> home.bottomView.getPhotoRecyclerView() != null, 5000);
            // Row 1 is the second of the two listed photos, so the pager must open on its second
            // page.
            UserListsTest.row(home.bottomView.getPhotoRecyclerView(), 1).itemView.findViewById(app.res3.ViewIds.iv_photo).performClick();
            Intent next = AppTestSupport.nextStartedActivity(5000);
            assertEquals(PhotoPagersActivity.class.getName(), next.getComponent().getClassName());
            PhotoPagersActivity pager = Robolectric.buildActivity(PhotoPagersActivity.class, next).setup().get();
            // Page index 1 of two photos is shown as "2/2".
            assertEquals("2/2", pager.mPageIndex.getText().toString());
            assertEquals(1, pager.mPager.getCurrentItem());
        } finally {
            // The finally block resumes the Choreographer even if an assertion fails, so later
            // tests do not run with frames paused.
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * Lists the signed-in user's editable wall photos as the backend returns them; the tests use
     * its size and ids to check the screen's changes.
     */
    static JSONArray wall() throws Exception {
        return JSON.parseObject(UserListsTest.call("User.getUserEditBasePhoto")).getJSONArray("photos");
    }

    @Test
    public void pickedPhotoIsUploadedAndAnOldOneDeleted() throws Exception {
        AppTestSupport.login("15550007701");
        UserListsTest.call("Wall.SetEditWall", "thumb", "wall/old.png", "type", "0");
        // The id of the one existing photo is kept, so the test can show later that this photo,
        // and not the new one, was deleted.
        String oldId = wall().getJSONObject(0).getString("id");
        // Storage, camera and audio are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        EditMyPhotoActivity edit = Robolectric.buildActivity(EditMyPhotoActivity.class).setup().get();
        // The screen loads its photos asynchronously; one photo means the earlier upload has
        // arrived.
        AppTestSupport.idleUntil(() -> edit.getPhotoAdapter().getPhotos().size() == 1, 10000);
        RecyclerView grid = edit.findViewById(com.galnovo.main.R.id.recyclerView);

        UserListsTest.row(grid, 1).itemView.performClick(); // the first add slot
        ShadowActivity screen = shadowOf(edit);
        // The slot tap starts the picker for a result. The test peeks at it while waiting and then
        // takes it off the queue.
        AppTestSupport.idleUntil(() -> screen.peekNextStartedActivityForResult() != null, 5000);
        Intent picker = screen.getNextStartedActivityForResult().intent;
        File picked = MePageTest.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.png"));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        // The picked file's path is sent back under extra_result_selection_path, as if the picker
        // had returned it.
        screen.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        // A second photo on screen, together with two on the backend, means the picked file was
        // uploaded.
        AppTestSupport.idleUntil(() -> edit.getPhotoAdapter().getPhotos().size() == 2, 15000);
        assertEquals(2, wall().size());
        AppTestSupport.saveScreen(edit, "edit_photos");

        // Row 0 holds the old photo, as the id check at the end confirms.
        UserListsTest.row(grid, 0).itemView.findViewById(com.galnovo.main.R.id.delete_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // confirm
        AppTestSupport.idleUntil(() -> edit.getPhotoAdapter().getPhotos().size() == 1, 10000);
        JSONArray left = wall();
        assertEquals(1, left.size());
        // The photo that remains must not have the old id, so the old one was deleted and the new
        // one kept.
        assertEquals(false, oldId.equals(left.getJSONObject(0).getString("id")));
    }
}
