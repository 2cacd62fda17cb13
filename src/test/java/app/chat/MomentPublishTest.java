/*
 * Drives the moment publisher end to end: sign in, pass verification through a test endpoint, open
 * MainActivity with the moments tab first, tap the page's publish button, and follow the intents
 * into DynamicPublishActivity and LocalVideoChooseActivity. The device side is faked by a content
 * provider on the "media" authority that returns one row, and by a frame registered for
 * ShadowMediaMetadataRetriever. The result is read back from Dynamic.getMyDynamic, and the
 * uploaded video and cover are downloaded by URL. Another test takes the upload-token call offline
 * and waits for the failure toast, and the @After hook restores the default tabs.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.dynamic.activity.DynamicPublishActivity;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.video.activity.LocalVideoChooseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import testing.AppTest;
import testing.AppTestSupport;

/** A video moment: the moments tab's publish button (a verified user's), the publisher's video menu, the phone's
 *  local videos (LocalVideoChooseActivity), then the video and its first-frame cover uploaded and Dynamic.setDynamic;
 *  an unverified user gets no publish button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MomentPublishTest extends AppTest {
    @After
    public void defaultTabs() throws Exception {
        // defaultTabs is an instance method, so a throwaway FeedTabsTest is created to run it.
        new FeedTabsTest().defaultTabs();
    }

    /** The phone's media store as the device has it: one video, the given file. */
    static void mediaStoreWith(File video) {
        // Every query to the "media" authority lands here whatever the URI, selection or sort, and
        // gets the same single row.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor c = new MatrixCursor(projection);
                // The four values match the projection by position only, so this works when the
                // chooser asks for exactly four columns in this order; MatrixCursor.addRow throws
                // on a row of a different length.
                c.addRow(new Object[]{video.getAbsolutePath(), video.getName(), 6000L, 1L});
                return c;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** The moments page's own publish button (beside the page's tab indicator), or null. */
    static View publishButton(View v) {
        // A btn_to_publish view counts only when its parent's subtree also holds an indicator,
        // which separates the moments page's own button from other views with the same id.
        if (v.getId() == com.galnovo.main.R.id.btn_to_publish && v.getParent() instanceof ViewGroup
                && ((ViewGroup) v.getParent()).findViewById(com.galnovo.main.R.id.indicator) != null) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = publishButton(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void publishAVideoMomentFromTheLocalVideos() throws Exception {
        JSONObject me = AppTestSupport.signIn("5550128101");
        // Verification is passed on the backend before startMain logs in with the same number.
        AppTestSupport.call("Test.ReviewAuth", "touid", me.getString("id"), "pass", "1");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128101");
        View decor = main.getWindow().getDecorView();
        // Waits for the button to be both present and shown; the last test checks that an
        // unverified user's button is not shown.
        AppTestSupport.idleUntil(() -> publishButton(decor) != null && publishButton(decor).isShown(), 10000);
        AppTestSupport.resetClickThrottle();
        publishButton(decor).performClick();
        Intent open = AppTestSupport.nextStartedActivity(5000);
        assertEquals(DynamicPublishActivity.class.getName(), open.getComponent().getClassName());
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, open).setup().get();
        ((EditText) publish.findViewById(com.galnovo.main.R.id.publish_content)).setText("Kayaking the fjord");

        // the video menu's second item lists the phone's videos
        publish.findViewById(com.galnovo.main.R.id.btn_publish_video).performClick();
        // The latest dialog is the video menu; item 1, its second entry, must carry the
        // video_local label.
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(publish.getString(app.res2.StringResources.video_local), items.getAdapter().getItem(1));
        // The click is given a view from the list's own adapter, with position 1 and id 1.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent choose = AppTestSupport.nextStartedActivity(5000);
        assertEquals(LocalVideoChooseActivity.class.getName(), choose.getComponent().getClassName());

        // the device's part: a clip in the media store whose first frame the decoder gives
        File clip = File.createTempFile("fjord", ".mp4");
        // Only the byte count matters later, when the downloaded video must have the same length
        // as this file.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 9, 8, 7, 6, 5});
        // A 16x16 bitmap as the frame at time 0, from which the publisher can make its cover.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 0, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        // Registered before the chooser is built, so its first query already sees the clip.
        mediaStoreWith(clip);
        LocalVideoChooseActivity chooser = Robolectric.buildActivity(LocalVideoChooseActivity.class, choose).setup().get();
        RecyclerView grid = chooser.findViewById(com.galnovo.main.R.id.recyclerView);
        // One child means the single media-store row has been laid out.
        AppTestSupport.idleUntil(() -> grid.getChildCount() == 1, 10000);
        grid.getChildAt(0).performClick();
        // Picking the clip finishes the chooser, and the publisher then shows its preview.
        assertTrue(chooser.isFinishing());
        AppTestSupport.idleUntil(() -> publish.findViewById(com.galnovo.main.R.id.publish_preview).isShown(), 5000);

        publish.findViewById(com.galnovo.main.R.id.btn_publish).performClick();
        // The publisher finishes only after the upload and the post have completed, so the wait
        // can take up to 15000 ms.
        AppTestSupport.idleUntil(publish::isFinishing, 15000);
        // Read with the token of the app's current session.
        String mine = AppTestSupport.call("Dynamic.getMyDynamic", "uid", me.getString("id"), "token",
                app.res5.UserSession.getInstance().getToken());
        // The first entry is taken as the new post; this user posted nothing else.
        JSONObject posted = JSON.parseArray(mine).getJSONObject(0);
        assertEquals(mine, "Kayaking the fjord", posted.getString("title"));
        // Type 2, the same value the video moments in the other tests are created with.
        assertEquals(mine, 2, posted.getIntValue("type"));
        // Downloading the href and comparing lengths shows that the stored video is the whole
        // clip.
        try (java.io.InputStream in = new java.net.URL(posted.getString("href")).openStream()) {
            assertEquals(clip.length(), in.readAllBytes().length);
        }
        try (java.io.InputStream in = new java.net.URL(posted.getString("video_thumb")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** A picture moment whose upload token cannot be fetched (no network) is reported as not uploaded. */
    @Test
    public void aMomentWithoutAnUploadTokenReportsTheFailedUpload() throws Exception {
        // Logged in only: the publisher is built straight from an intent, without the main screen.
        AppTestSupport.login("5550128104");
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DynamicPublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(com.galnovo.main.R.id.publish_content)).setText("Frost on the vines");
        File png = File.createTempFile("vines", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        java.util.List<app.upload2.UploadItem> chosen = new java.util.ArrayList<>();
        chosen.add(new app.upload2.UploadItem(png));
        // The file is handed to the publisher as the image picker's event.
        publish.onChooseImage(new com.galnovo.dynamic.event.ChooseImageEvent(chosen));
        // Only the upload-token call is taken offline; the wait and checks run while it stays
        // offline.
        AppTestSupport.withoutNetworkFor("Upload.GetQiniuToken", () -> {
            publish.findViewById(com.galnovo.main.R.id.btn_publish).performClick();
            String failed = publish.getString(app.res2.StringResources.upload_fail);
            AppTestSupport.idleUntil(() -> failed.equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 15000);
            // After the failure the publish button is enabled again, so the post can be retried.
            assertTrue(publish.findViewById(com.galnovo.main.R.id.btn_publish).isEnabled());
        });
    }

    @Test
    public void anUnverifiedUserGetsNoPublishButton() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550128103");
        AppTestSupport.postMoment(other, "Snow on the pass");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128102");
        // Waiting for another user's post means the moments page has loaded before its button is
        // checked.
        FeedTabsTest.waitForText(main, "Snow on the pass");
        View button = publishButton(main.getWindow().getDecorView());
        org.junit.Assert.assertFalse(button.isShown());
    }
}
