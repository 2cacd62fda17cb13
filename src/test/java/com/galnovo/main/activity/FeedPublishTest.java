/*
 * Tests that build FeedPublishActivity, type the post's text and feed it media by calling
 * onActivityResult with the extras the media picker returns, since Robolectric runs no picker.
 * After the publish button is tapped, the backend's post list is polled until the new text shows
 * up. The uploaded media is then downloaded and its byte count compared with the local file. The
 * topic test also runs ChoiceTopicActivity and hands its recorded result back to the publisher by
 * hand.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import testing.AppTest;
import testing.AppTestSupport;

/** Publishing a post from My posts: text and a picked image or a video, uploaded through Qiniu, then Tweet.Create. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedPublishTest extends AppTest {
    /** The picker's answer to request 24: one small PNG. */
    static File pickImage(FeedPublishActivity publish) throws Exception {
        // An 8 by 8 PNG written to a temp file stands in for the picked picture.
        File png = File.createTempFile("pick", ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(png));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        // The selection goes out both as URIs and as absolute paths under the picker's two result
        // keys, with request code 24 and RESULT_OK.
        publish.onActivityResult(24, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", uris)
                .putStringArrayListExtra("extra_result_selection_path", paths));
        return png;
    }

    /** My posts (Tweet.my) once they hold text. */
    static String myPosts(JSONObject me, String text) throws Exception {
        // Polls Tweet.my until the response contains text, for up to 15 seconds, and returns the
        // last response. A failing call is rethrown unchecked and ends the wait.
        String[] mine = new String[1];
        AppTestSupport.idleUntil(() -> {
            try {
                mine[0] = AppTestSupport.call("Tweet.my", "uid", me.getString("id"), "token", me.getString("token"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return mine[0].contains(text);
        }, 15000);
        return mine[0];
    }

    @Test
    public void publishTextAndImage() throws Exception {
        JSONObject me = AppTestSupport.login("5550119001");
        // as MyFeedsPublishCallback opens it once the permissions are granted
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeedPublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(com.galnovo.main.R.id.editText)).setText("Harbour lights tonight");
        AppTestSupport.saveScreen(publish, "feed_publish");

        File png = pickImage(publish);

        // Publishing sends the typed text together with the picked image.
        publish.getPublishButton().performClick();
        String mine = myPosts(me, "Harbour lights tonight");
        // the image went up through the Qiniu upload and is served back
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("\"original\":\"([^\"]+)\"").matcher(mine);
        assertTrue(mine, url.find());
        try (java.io.InputStream in = new java.net.URL(url.group(1)).openStream()) {
            // The served file has the same byte count as the local PNG.
            assertEquals(png.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void publishWithATopicFromTheTopicPicker() throws Exception {
        JSONObject me = AppTestSupport.login("5550119002");
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeedPublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(com.galnovo.main.R.id.editText)).setText("Rex learned to sit");
        pickImage(publish);
        // the topic row opens the picker, which lists the backend's topics; a tap hands the topic back
        publish.findViewById(com.galnovo.main.R.id.cl_tap_to_chose_topic).performClick();
        Intent choose = AppTestSupport.nextStartedActivity(5000);
        assertEquals(ChoiceTopicActivity.class.getName(), choose.getComponent().getClassName());
        ChoiceTopicActivity picker = Robolectric.buildActivity(ChoiceTopicActivity.class, choose).setup().get();
        android.widget.TextView pets = FeedDetailTest.waitFor(picker.getWindow().getDecorView(), "Pets");
        FeedDetailTest.row(pets).performClick();
        // Tapping a topic row finishes the picker straight away.
        assertTrue(picker.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(picker);
        // The picker's recorded result code and intent are handed to the publisher under request
        // code 4097, as the framework would deliver them.
        publish.onActivityResult(4097, shadow.getResultCode(), shadow.getResultIntent());

        publish.getPublishButton().performClick();
        // The post must turn up in the topic list for id "6", the same id the Pets stream is
        // opened with in FeedDetailTest.
        AppTestSupport.idleUntil(() -> {
            try {
                return AppTestSupport.call("Tweet.topicList", "uid", me.getString("id"), "token", me.getString("token"),
                        "topic", "6").contains("Rex learned to sit");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 15000);
    }

    @Test
    public void publishAVideoFromTheVideoPicker() throws Exception {
        JSONObject me = AppTestSupport.login("5550119003");
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeedPublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(com.galnovo.main.R.id.editText)).setText("Waves at dawn");
        // the empty grid's add tile asks photo or video; video opens the single-video picker
        androidx.recyclerview.widget.RecyclerView grid = publish.findViewById(com.galnovo.main.R.id.recyclerView);
        // With no media picked, the grid holds a single child, the add tile.
        AppTestSupport.idleUntil(() -> grid.getChildCount() == 1, 5000);
        grid.getChildAt(0).performClick();
        android.app.AlertDialog menu = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = menu.getListView();
        // The second menu item must carry the app's video label, since that is the one clicked.
        assertEquals(publish.getString(app.res3.StringIds.dynamic_video), items.getAdapter().getItem(1));
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // Choosing video must start the picker activity named here.
        assertEquals("com.galnovo.matisse.ui.MatisseActivity", AppTestSupport.nextStartedActivity(5000).getComponent().getClassName());

        // the picker's answer: one short clip
        File clip = File.createTempFile("clip", ".mp4");
        // A tiny .mp4 file stands in for the picked clip.
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(clip));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(clip.getAbsolutePath());
        // The clip comes back under the same request code and extras as a picked image.
        publish.onActivityResult(24, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", uris)
                .putStringArrayListExtra("extra_result_selection_path", paths));
        // the clip's tile opens the video preview of that file
        AppTestSupport.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) instanceof app.feed.ui.PublishPhotoAdapter.VideoViewHolder, 5000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = AppTestSupport.nextStartedActivity(5000);
        assertEquals(FeedPreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the clip's absolute path in its BUNDLE_PATHS extra.
        assertEquals(clip.getAbsolutePath(), preview.getStringExtra("BUNDLE_PATHS"));

        publish.getPublishButton().performClick();
        String mine = myPosts(me, "Waves at dawn");
        // a video post whose video is the uploaded clip
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("\"videos\":\\[\\{[^}]*\"url\":\"([^\"]+)\"").matcher(mine);
        assertTrue(mine, mine.contains("\"type\":\"video\"") && url.find());
        try (java.io.InputStream in = new java.net.URL(url.group(1)).openStream()) {
            // The served video has the same byte count as the local clip.
            assertEquals(clip.length(), in.readAllBytes().length);
        }
    }
}
