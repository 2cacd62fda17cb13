/*
 * Exercises ChatRoomActivity's actions beyond plain text: history shown on open, block and report
 * from the options menu, a VIP video call and picking and sending an image. It also covers
 * resending a failed message, unlocking a private photo, the VIP gate after the free messages,
 * gifts and voice clips. Users come from ChatRoomTest.peer and ChatRoomTest.me, and server state
 * is set and read with AppTestSupport.call. What actually reaches the other user is watched
 * through a separate TIMManager whose listener collects incoming messages. showing and visible are
 * the depth-first view searches the tests share, and Gallery serves test picture paths as the
 * device's image store.
 */
package com.galnovo.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.res.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** The 1:1 chat's other actions: history, the options menu (block, report) and a video call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatRoomActionsTest extends AppTest {
    /**
     * Finds the first TextView whose whole text equals the string, then climbs through its parents
     * to the nearest view with a click listener and returns that. If the matching text has no
     * clickable ancestor, null is returned at once without searching further.
     */
    static View showing(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            View v = root;
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            return v;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = showing(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void earlierMessagesShowWhenTheChatOpens() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101501");
        JSONObject a = ChatRoomTest.me("5550101502");
        // The message is sent before the chat opens, so it can appear only through the history the
        // chat loads on opening.
        app.chat.MainMessageViewHolderV2Test.send(b, a.getString("id"), "sent while you were away");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));
        AppTestSupport.idleUntil(() -> ChatRoomTest.shows(chat.getWindow().getDecorView(), "sent while you were away"), 10000);
    }

    @Test
    public void blockFromTheMenuStopsThePeersMessages() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101505");
        JSONObject a = ChatRoomTest.me("5550101506");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));
        chat.findViewById(ViewIds.btn_option_more).performClick();
        // The options dialog's items are picked by position; item 0 is the block action.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The block is checked on the server: the peer's Im.Check is retried until it fails with
        // the blocked message. A call that still succeeds returns false so the wait goes on, and
        // server refusals arrive from AppTestSupport.call as an AssertionError carrying the
        // message.
        AppTestSupport.idleUntil(() -> {
            try {
                AppTestSupport.call("Im.Check", "uid", b.getString("id"), "token", b.getString("token"), "touid", a.getString("id"));
                return false;
            } catch (AssertionError e) {
                return e.getMessage().endsWith("You have been blocked by this user");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 10000);
    }

    @Test
    public void reportFromTheMenuIsReceived() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101507");
        ChatRoomTest.me("5550101508");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));
        chat.findViewById(ViewIds.btn_option_more).performClick();
        // Item 1 of the same options dialog is the report action.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // The reasons dialog opens only after a request, so the test waits until the latest dialog
        // shows a Harassment entry with a clickable row.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Harassment") != null, 10000);
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Harassment").performClick();
        AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(chat.getString(app.res.StringRes.report_success_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipVideoCallToAnOnlineHostOpensTheCallScreen() throws Exception {
        JSONObject h = ChatRoomTest.peer("5550101509");
        // The host is approved and given an online state so a call can reach them; the caller then
        // pays for an order before buyVip.
        AppTestSupport.call("Test.ReviewAuth", "touid", h.getString("id"), "pass", "1");
        AppTestSupport.call("Test.SetOnline", "touid", h.getString("id"), "online", "3");
        JSONObject a = ChatRoomTest.me("5550101510");
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", a.getString("id"), "token", a.getString("token"),
                "charge_id", "2")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
        ChatRoomTest.buyVip(a, "5550101510");
        // Granting these permissions up front lets the call screen start without a permission
        // prompt in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");

        ChatRoomActivity chat = ChatRoomTest.openChat(h.getString("id"));
        chat.findViewById(ViewIds.bottom_video_img).performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals("com.galnovo.one.activity.ChatV2AudienceActivity", next.getComponent().getClassName());
        assertTrue(next.hasExtra("chatParamAud"));
        // the host is now in this call: a third user is told to book instead
        JSONObject c = ChatRoomTest.peer("5550101511");
        // A third user checking the same host must be refused with a message containing "busy". If
        // the check succeeds, the IllegalStateException is not an AssertionError, so the catch
        // cannot swallow it and the test fails.
        try {
            AppTestSupport.call("Live.Checklive", "uid", c.getString("id"), "token", c.getString("token"), "liveuid", h.getString("id"));
            throw new IllegalStateException("the host took a second call");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("busy"));
        }
    }
    /** The device's gallery (MediaStore images): the pictures a test puts in it. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Shared and static, so each test clears it before adding its files; query reads it afresh
         * every time.
         */
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // Each query returns one row per file holding the path and the current time in
            // seconds, ignoring the uri, selection, arguments and order. The requested projection
            // must name exactly two columns, since MatrixCursor rejects a row of any other length.
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            for (String f : files) c.addRow(new Object[]{f, System.currentTimeMillis() / 1000});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every uri reports image/jpeg; insert, delete and update below change nothing and
            // return null or 0.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedImageReachesThePeer() throws Exception {
        // An 8x8 bitmap compressed to JPEG at quality 90 gives the chooser a real image file to
        // load.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.files.clear();
        Gallery.files.add(picture.getPath());
        // Registers Gallery under the authority "media", the authority MediaStore uris use, so the
        // chooser's image queries land here.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media");
        JSONObject b = ChatRoomTest.peer("5550101512");
        // A second IM client logged in as the peer collects every incoming message into got, which
        // shows what truly reached the peer.
        com.tencent.imsdk.TIMManager bIm = new com.tencent.imsdk.TIMManager();
        List<com.tencent.imsdk.TIMMessage> got = new ArrayList<>();
        bIm.addMessageListener((com.tencent.imsdk.TIMMessageListener) list -> got.addAll(list));
        bIm.login(b.getString("id"), b.getString("usersig"), null);
        JSONObject a = ChatRoomTest.me("5550101513");
        ChatRoomTest.buyVip(a, "5550101513");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");

        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));
        chat.findViewById(ViewIds.bottom_picture_img).performClick();
        Intent pick = AppTestSupport.nextStartedActivity(5000);
        assertEquals(ChatChooseImageActivity.class.getName(), pick.getComponent().getClassName());
        // Robolectric records started activities without running them, so the chooser is built
        // from the captured intent here.
        ChatChooseImageActivity chooser = org.robolectric.Robolectric.buildActivity(ChatChooseImageActivity.class, pick).setup().get();
        AppTestSupport.idleUntil(() -> chooser.recyclerView.getChildCount() > 0, 5000);
        chooser.recyclerView.getChildAt(0).performClick();
        chooser.findViewById(ViewIds.btn_send).performClick();
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result intent back to the chat's onActivityResult as if the chooser
        // had returned normally.
        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        AppTestSupport.idleUntil(() -> !got.isEmpty(), 10000);
        assertTrue(got.get(0).getElement(0) instanceof com.tencent.imsdk.TIMImageElem);
    }
    @Test
    public void aMessageThatFailedIsResentByItsFailMark() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101514");
        com.tencent.imsdk.TIMManager bIm = new com.tencent.imsdk.TIMManager();
        List<com.tencent.imsdk.TIMMessage> got = new ArrayList<>();
        bIm.addMessageListener((com.tencent.imsdk.TIMMessageListener) list -> got.addAll(list));
        bIm.login(b.getString("id"), b.getString("usersig"), null);
        JSONObject a = ChatRoomTest.me("5550101515");
        ChatRoomTest.buyVip(a, "5550101515");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));

        // the IM connection drops without the app hearing of it: the send fails
        com.tencent.imsdk.TIMManager.getInstance().logout(null);
        // The app's IM client was logged out just above, so this send fails, its fail mark becomes
        // visible and the peer receives nothing.
        ChatRoomTest.type(chat, "still there?");
        AppTestSupport.idleUntil(() -> visible(chat.getWindow().getDecorView(), app.res.R.id.chat_msg_fail) != null, 10000);
        assertTrue(got.isEmpty());

        // Logging the app back in before tapping the fail mark lets the resend go through, after
        // which the mark must disappear.
        com.tencent.imsdk.TIMManager.getInstance().login(a.getString("id"), a.getString("usersig"), null);
        visible(chat.getWindow().getDecorView(), app.res.R.id.chat_msg_fail).performClick();
        AppTestSupport.idleUntil(() -> !got.isEmpty(), 10000);
        assertEquals("still there?", ((com.tencent.imsdk.TIMTextElem) got.get(0).getElement(0)).getText());
        AppTestSupport.idleUntil(() -> visible(chat.getWindow().getDecorView(), app.res.R.id.chat_msg_fail) == null, 5000);
    }

    /**
     * Depth-first search for the first view with this id whose own visibility is VISIBLE. Parents'
     * visibility is not checked, and a hidden match lets the search continue into its children and
     * later siblings.
     */
    static View visible(View root, int id) {
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = visible(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPrivatePhotoIsSeenAfterPayingItsPrice() throws Exception {
        JSONObject h = ChatRoomTest.peer("5550101516");
        // The host's photo is private with a price of 10 coins; the buyer's balance after the paid
        // order is kept to check the debit later.
        JSONObject photo = JSON.parseArray(AppTestSupport.call("Photo.SetPhoto", "uid", h.getString("id"), "token", h.getString("token"),
                "thumb", "http://localhost/p.jpg", "isprivate", "1", "coin", "10")).getJSONObject(0);
        JSONObject a = ChatRoomTest.me("5550101517");
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", a.getString("id"), "token", a.getString("token"),
                "charge_id", "1")).getString("order_id");
        long coins = JSON.parseArray(AppTestSupport.call("Test.MarkOrderPaid", "order_id", order)).getJSONObject(0).getLongValue("coin");
        // the host's private photo, offered in the chat as the IM robot message
        com.tencent.imsdk.TIMManager hIm = new com.tencent.imsdk.TIMManager();
        // The host logs in on its own IM client to send the offer as the robot message the chat
        // expects: a custom element whose data is UTF-8 JSON with the photo id, canSee 0 and the
        // price.
        hIm.login(h.getString("id"), h.getString("usersig"), null);
        JSONObject offer = new JSONObject();
        offer.put("method", "robot");
        offer.put("action", 31);
        offer.put("mediaId", photo.getString("id"));
        offer.put("isPrivate", 1);
        offer.put("canSee", 0);
        offer.put("coin", "10");
        offer.put("thumb", "http://localhost/p.jpg");
        com.tencent.imsdk.TIMCustomElem elem = new com.tencent.imsdk.TIMCustomElem();
        elem.setData(offer.toJSONString().getBytes("UTF-8"));
        com.tencent.imsdk.TIMMessage msg = new com.tencent.imsdk.TIMMessage();
        msg.addElement(elem);
        hIm.getConversation(com.tencent.imsdk.TIMConversationType.C2C, a.getString("id")).sendMessage(msg, null);

        ChatRoomActivity chat = ChatRoomTest.openChat(h.getString("id"));
        AppTestSupport.idleUntil(() -> visible(chat.getWindow().getDecorView(), app.res.R.id.image) != null, 10000);
        ((View) visible(chat.getWindow().getDecorView(), app.res.R.id.image).getParent()).performClick();
        // Tapping the locked photo's row opens the pay dialog; confirming it spends the coins.
        AppTestSupport.idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("PayGuideDialogFragment") != null, 10000);
        androidx.fragment.app.DialogFragment pay = (androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("PayGuideDialogFragment");
        pay.getDialog().findViewById(app.res5.R_id.tv_button_confirm).performClick();
        // The unlock is confirmed on the server by polling Photo.CheckCanSee until cansee reads 1.
        AppTestSupport.idleUntil(() -> {
            try {
                return JSON.parseArray(AppTestSupport.call("Photo.CheckCanSee", "uid", a.getString("id"), "token", a.getString("token"),
                        "photoid", photo.getString("id"))).getJSONObject(0).getIntValue("cansee") == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 10000);
        // The balance must drop by exactly the price: a balance of N after the order must read N -
        // 10 now.
        assertEquals(coins - 10, JSON.parseArray(AppTestSupport.call("User.getBaseInfo", "uid", a.getString("id"), "token", a.getString("token")))
                .getJSONObject(0).getLongValue("coin"));
    }
    @Test
    public void aHostWhoseCertificationWasWithdrawnIsSentToVipPastTheFreeMessages() throws Exception {
        // a is certified and given a common word, then becomes the app user through me, so the
        // profile is loaded while a is still certified.
        JSONObject b = ChatRoomTest.peer("5550101518");
        JSONObject a = ChatRoomTest.peer("5550101519");
        AppTestSupport.call("Test.ReviewAuth", "touid", a.getString("id"), "pass", "1");
        AppTestSupport.call("Im.AddCommonWords", "uid", a.getString("id"), "token", a.getString("token"), "content", "See you soon");
        ChatRoomTest.me("5550101519");
        // the certification is withdrawn after the profile was loaded: the chat still lets the user write, the server counts
        AppTestSupport.call("Test.ReviewAuth", "touid", a.getString("id"), "pass", "0");
        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));
        // Five messages are sent, each awaited until the adapter lists it; sent is a final copy of
        // i so the lambda can capture it.
        for (int i = 1; i <= 5; i++) {
            int sent = i;
            // Pausing 600 ms keeps each tap outside the send button's 500 ms single-tap window, so
            // no tap is dropped.
            Thread.sleep(600); // the send button takes one tap in 500 ms
            ChatRoomTest.type(chat, "note " + i);
            AppTestSupport.idleUntil(() -> chat.chatPresenter.messageAdapter.messageList.size() == sent, 10000);
        }
        Thread.sleep(600);
        ChatRoomTest.type(chat, "one more");
        // The sixth send opens VipNewActivity instead of being added, so the list stays at 5.
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals("com.galnovo.main.activity.VipNewActivity", next.getComponent().getClassName());
        assertEquals(5, chat.chatPresenter.messageAdapter.messageList.size());
        // The common words panel must still open for this user.
        chat.findViewById(ViewIds.iv_words).performClick(); // a host's common words panel
        AppTestSupport.idleUntil(() -> chat.chatPresenter.isWordsPanelShown(), 5000);
        AppTestSupport.saveScreen(chat, "chat_words");
    }
    @Test
    public void aGiftIsPaidForAndReachesThePeer() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101520");
        com.tencent.imsdk.TIMManager bIm = new com.tencent.imsdk.TIMManager();
        List<com.tencent.imsdk.TIMMessage> got = new ArrayList<>();
        bIm.addMessageListener((com.tencent.imsdk.TIMMessageListener) list -> got.addAll(list));
        bIm.login(b.getString("id"), b.getString("usersig"), null);
        JSONObject a = ChatRoomTest.me("5550101521");
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", a.getString("id"), "token", a.getString("token"),
                "charge_id", "1")).getString("order_id");
        long coins = JSON.parseArray(AppTestSupport.call("Test.MarkOrderPaid", "order_id", order)).getJSONObject(0).getLongValue("coin");

        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));
        chat.findViewById(ViewIds.bottom_present_img).performClick();
        AppTestSupport.idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("ChatGiftDialogFragment") != null, 5000);
        app.gift.GiftDialog gifts = (app.gift.GiftDialog) chat.getSupportFragmentManager().findFragmentByTag("ChatGiftDialogFragment");
        // The gift pages fill only after a request, so the test waits until the first page has
        // children before picking the first gift by its radio button.
        AppTestSupport.idleUntil(() -> gifts.giftAdapter != null && gifts.giftAdapter.pageViews.get(0).getChildCount() > 0, 10000);
        gifts.giftAdapter.pageViews.get(0).getChildAt(0).findViewById(ViewIds.radioButton).performClick();
        gifts.sendButton.performClick();

        AppTestSupport.idleUntil(() -> !got.isEmpty(), 10000);
        com.tencent.imsdk.TIMCustomElem elem = (com.tencent.imsdk.TIMCustomElem) got.get(0).getElement(0);
        // The gift reaches the peer as a custom element whose UTF-8 JSON names the method and the
        // gift; the first gift is expected to be Rose and to cost 10 coins.
        JSONObject sent = JSON.parseObject(new String(elem.getData(), "UTF-8"));
        assertEquals("sendgift", sent.getString("method"));
        assertEquals("Rose", sent.getString("giftname"));
        assertEquals(coins - 10, JSON.parseArray(AppTestSupport.call("User.getBaseInfo", "uid", a.getString("id"), "token", a.getString("token")))
                .getJSONObject(0).getLongValue("coin"));
    }
    @Test
    public void aHeldVoiceButtonRecordsAClipThatReachesThePeer() throws Exception {
        JSONObject b = ChatRoomTest.peer("5550101522");
        com.tencent.imsdk.TIMManager bIm = new com.tencent.imsdk.TIMManager();
        List<com.tencent.imsdk.TIMMessage> got = new ArrayList<>();
        bIm.addMessageListener((com.tencent.imsdk.TIMMessageListener) list -> got.addAll(list));
        bIm.login(b.getString("id"), b.getString("usersig"), null);
        JSONObject a = ChatRoomTest.me("5550101523");
        ChatRoomTest.buyVip(a, "5550101523");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");

        ChatRoomActivity chat = ChatRoomTest.openChat(b.getString("id"));
        // Switches the input to voice mode, which shows the hold-to-record button.
        chat.findViewById(ViewIds.voice_circle_view).performClick();
        View hold = chat.findViewById(ViewIds.btn_voice_record_edit);
        AppTestSupport.idleUntil(hold::isShown, 5000);
        // This is a press at (1, 1) with zero times and no meta state; recording must start before
        // the hold is timed.
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.idleUntil(() -> chat.chatPresenter.recorder.recording, 5000);
        // The button is held for 2200 ms of real time so that the clip the peer receives reports a
        // duration of 2.
        Thread.sleep(2200); // held for two seconds
        hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));

        AppTestSupport.idleUntil(() -> !got.isEmpty(), 10000);
        assertEquals(2, ((com.tencent.imsdk.TIMSoundElem) got.get(0).getElement(0)).getDuration());
    }
}
