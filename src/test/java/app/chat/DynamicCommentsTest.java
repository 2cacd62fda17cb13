package app.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** Comments on a moment, from the comment icon of its card in the moments tab: the comments sheet
 *  (FeedCommentDialog), a text comment through its input bar (Dynamic.setComment) and a like on a comment
 *  (Dynamic.addCommentLike), a voice comment from the input bar's microphone (hold-to-talk panel, upload, Dynamic.setComment);
 *  and the card's video-call button, which sends a non-VIP to the VIP page while the
 *  backend says calls need VIP (Vip.CheckNeedVip). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicCommentsTest extends AppTest {
    @After
    public void defaultTabs() throws Exception {
        new FeedTabsTest().defaultTabs();
    }

    static View card(TextView inside) {
        View item = inside;
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        return item;
    }

    static View window(MainActivity main, String tag) throws Exception {
        AppTestSupport.idleUntil(() -> {
            DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null;
        }, 10000);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void commentOnAMomentAndLikeAComment() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550128001");
        String dynamic = AppTestSupport.postMoment(other, "Morning run by the river");
        JSONObject third = FeedTabsTest.otherUser("5550128003");
        AppTestSupport.call("Dynamic.setComment", "uid", third.getString("id"), "token", third.getString("token"),
                "dynamicid", dynamic, "content", "Great pace");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128002");
        card(FeedTabsTest.waitForText(main, "Morning run by the river")).findViewById(com.galnovo.main.R.id.iv_feed_comment).performClick();

        // the sheet lists the comment; its like button likes it
        View sheet = window(main, "feed");
        AppTestSupport.idleUntil(() -> findContaining(sheet, "Great pace") != null, 10000);
        View comment = card(findContaining(sheet, "Great pace"));
        TextView like = comment.findViewById(com.galnovo.main.R.id.btn_like);
        like.performClick();
        AppTestSupport.idleUntil(() -> "1".contentEquals(like.getText()), 10000);

        // the input bar sends a text comment, which the sheet then lists
        sheet.findViewById(com.galnovo.main.R.id.input).performClick();
        View bar = window(main, "VideoInputDialogFragment");
        EditText box = bar.findViewById(com.galnovo.main.R.id.input);
        box.setText("See you at the next one");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        AppTestSupport.idleUntil(() -> box.getText().length() == 0, 10000);
        AppTestSupport.idleUntil(() -> findContaining(sheet, "See you at the next one") != null, 10000);
        String comments = AppTestSupport.call("Dynamic.getComments", "uid", other.getString("id"), "token", other.getString("token"),
                "dynamicid", dynamic);
        assertTrue(comments, comments.contains("See you at the next one") && comments.contains("\"likes\":1"));
        AppTestSupport.saveScreen(main, "dynamic_comments");
    }

    @Test
    public void callingFromAMomentSendsANonVipToTheVipPage() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550128004");
        AppTestSupport.postMoment(other, "Live from the studio");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128005");
        View card = card(FeedTabsTest.waitForText(main, "Live from the studio"));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        DynamicFeed feed = (DynamicFeed) ((app.adapter.DynamicFeedAdapter) ((androidx.recyclerview.widget.RecyclerView) card.getParent())
                .getAdapter()).actionListener;
        AppTestSupport.idleUntil(() -> feed.unusedFlag, 10000); // the backend's needVip answer
        card.findViewById(com.galnovo.main.R.id.rl_video_call).performClick();
        String opened = "";
        long end = System.currentTimeMillis() + 10000;
        while (!opened.endsWith("VipNewActivity") && System.currentTimeMillis() < end) {
            opened = AppTestSupport.nextStartedActivity(10000).getComponent().getClassName();
        }
        org.junit.Assert.assertEquals("com.galnovo.main.activity.VipNewActivity", opened);
    }

    @Test
    public void voiceCommentOnAMoment() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550128006");
        String dynamic = AppTestSupport.postMoment(other, "Sunset over the bay");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128007");
        // the press lasts over two seconds
        recordVoice(main, "Sunset over the bay", 2100);
        String[] comments = new String[1];
        AppTestSupport.idleUntil(() -> {
            try {
                comments[0] = AppTestSupport.call("Dynamic.getComments", "uid", other.getString("id"), "token", other.getString("token"),
                        "dynamicid", dynamic);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return comments[0].contains("\"type\":1");
        }, 15000);
        // a two-second voice comment whose recording the backend serves back
        java.util.regex.Matcher voice = java.util.regex.Pattern.compile("\"voice\":\"([^\"]+)\"").matcher(comments[0]);
        assertTrue(comments[0], comments[0].contains("\"length\":2") && voice.find());
        try (java.io.InputStream in = new java.net.URL(voice.group(1)).openStream()) {
            org.junit.Assert.assertEquals(14, in.readAllBytes().length);
        }
        AppTestSupport.idleUntil(() -> !main.isPanelShowing(), 5000);
    }

    /** From the moment's comments sheet, the input bar's microphone opens the hold-to-talk panel; a press on its
     *  record button for the given time, released at the bottom of the screen (send). */
    static app.dynamic.voice.VoiceCommentView recordVoice(MainActivity main, String moment, long pressMs) throws Exception {
        card(FeedTabsTest.waitForText(main, moment)).findViewById(com.galnovo.main.R.id.iv_feed_comment).performClick();
        View sheet = window(main, "feed");
        sheet.findViewById(com.galnovo.main.R.id.input).performClick();
        View bar = window(main, "VideoInputDialogFragment");
        AppTestSupport.resetClickThrottle();
        bar.findViewById(com.galnovo.main.R.id.btn_voice_input).performClick();
        AppTestSupport.idleUntil(main::isPanelShowing, 5000);
        app.dynamic.voice.VoiceCommentView panel = main.voiceInput;
        View record = panel.contentView.findViewById(com.galnovo.main.R.id.btn_record);
        long down = android.os.SystemClock.uptimeMillis();
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, panel.touchLimitY + 1, 0));
        AppTestSupport.idleUntil(() -> panel.recorder != null && panel.recorder.recording, 5000);
        // the microphone's part: what it recorded lands in the file the app set
        java.nio.file.Files.write(new java.io.File(panel.recorder.outputPath).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 7, 7});
        Thread.sleep(pressMs);
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, 10, panel.touchLimitY + 1, 0));
        return panel;
    }

    @Test
    public void aVoicePressUnderTwoSecondsIsDroppedUnsent() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550128008");
        String dynamic = AppTestSupport.postMoment(other, "Harbour swim at six");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128009");
        app.dynamic.voice.VoiceCommentView panel = recordVoice(main, "Harbour swim at six", 300);
        String file = panel.recorder.outputPath;
        org.junit.Assert.assertEquals(main.getString(app.res2.StringResources.im_record_audio_too_short),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertFalse(new java.io.File(file).exists());
        AppTestSupport.idleUntil(() -> !panel.recording, 5000);
        String comments = AppTestSupport.call("Dynamic.getComments", "uid", other.getString("id"), "token", other.getString("token"),
                "dynamicid", dynamic);
        assertTrue(comments, comments.contains("\"comments\":0") || comments.contains("\"commentlist\":[]"));
    }

    /** A voice comment whose upload fails (its recording is gone when the upload starts) is not posted. */
    @Test
    public void aVoiceCommentWhoseUploadFailsIsNotPosted() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550128012");
        String dynamic = AppTestSupport.postMoment(other, "Lighthouse at dawn");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128013");
        app.dynamic.voice.VoiceCommentView panel = recordVoice(main, "Lighthouse at dawn", 2100);
        assertTrue(panel.sending);
        assertTrue(panel.audioFile.delete());
        AppTestSupport.idleUntil(() -> !panel.sending, 15000);
        String comments = AppTestSupport.call("Dynamic.getComments", "uid", other.getString("id"), "token", other.getString("token"),
                "dynamicid", dynamic);
        org.junit.Assert.assertFalse(comments, comments.contains("\"type\":1"));
    }

    /** A voice comment whose upload token cannot be fetched (no network) ends its sending. */
    @Test
    public void aVoiceCommentWithoutAnUploadTokenEndsItsSending() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550128016");
        AppTestSupport.postMoment(other, "Fog over the bridge");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128017");
        AppTestSupport.withoutNetworkFor("Upload.GetQiniuToken", () -> {
            app.dynamic.voice.VoiceCommentView panel = recordVoice(main, "Fog over the bridge", 2100);
            assertTrue(panel.sending);
            AppTestSupport.idleUntil(() -> !panel.sending, 15000);
        });
    }

    /** A voice comment played in the comments sheet stops with the sheet: closing it releases the player and its countdown. */
    @Test
    public void closingTheSheetStopsAPlayingVoiceComment() throws Exception {
        JSONObject other = FeedTabsTest.otherUser("5550128014");
        AppTestSupport.postMoment(other, "Rain on the old pier");
        FeedTabsTest.showTabs(1002, 1001, 1005);
        MainActivity main = FeedTabsTest.startMain("5550128015");
        recordVoice(main, "Rain on the old pier", 2100);
        AppTestSupport.idleUntil(() -> !main.isPanelShowing(), 15000);
        app.dialog2.FeedCommentDialog feed = (app.dialog2.FeedCommentDialog) main.getSupportFragmentManager().findFragmentByTag("feed");
        View sheet = feed.getDialog().getWindow().getDecorView();
        // the two-second comment's row: its bubble shows the length and plays it
        java.util.ArrayList<View> length = new java.util.ArrayList<>();
        AppTestSupport.idleUntil(() -> {
            sheet.findViewsWithText(length, "2", View.FIND_VIEWS_WITH_TEXT);
            length.removeIf(v -> v.getId() != com.galnovo.main.R.id.voice_duration || !v.isShown());
            return !length.isEmpty();
        }, 10000);
        // a clip long enough to still be playing when the sheet closes, however far the SDKs' background
        // retries (SystemClock.sleep) move the shared clock in between
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        ((View) length.get(0).getParent()).performClick();
        AppTestSupport.idleUntil(() -> feed.voicePlayer != null && feed.voicePlayer.playing, 10000);
        android.media.MediaPlayer player = feed.voicePlayer.mediaPlayer;
        feed.getDialog().cancel();
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("feed") == null, 5000);
        org.junit.Assert.assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(player).getState());
        org.junit.Assert.assertFalse(feed.timerHandler.hasMessages(0));
    }

    /** A shown TextView whose text contains the given part (comment rows add the time to the text). */
    static TextView findContaining(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part) && v.isShown()) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = findContaining(((android.view.ViewGroup) v).getChildAt(i), part);
                if (t != null) return t;
            }
        }
        return null;
    }
}
