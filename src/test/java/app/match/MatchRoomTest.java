/*
 * Exercises actions inside a random match once the host's video is showing. inMatch is the shared
 * path. It taps the match tab and starts matching, confirms the day's rules if they show, and
 * waits for the match page to hold match info and a video engine. Then it plays the host from
 * outside the app: it reads the pairing from Match.AnchorMatch, logs a second video engine into
 * that room, publishes the host's stream and waits for the loading page to hide. Tests that need
 * the host's side of IM log a separate IM manager in as the host and poll a list of what it
 * receives. Backend effects are checked by calling services directly.
 */
package app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.activity.MainActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.res3.ViewIds;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoUser;
import testing.AppTest;
import testing.AppTestSupport;

/** In a random match, once the host's video shows: chat, follow, a gift, report, and the VIP-only camera switch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchRoomTest extends AppTest {
    /**
     * Camera and microphone are granted along with location, because the match publishes the
     * user's camera and audio.
     */
    @Before
    public void setUp() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    @After
    public void leave() throws Exception {
        // Closes the main screen and cancels the queue place, so the hosts here are not paired
        // with a user from an earlier test.
        MatchTest.leaveMain();
    }

    /** The user (mobile) starts a match from the match tab and is paired with the waiting host; the host joins the
     *  match room on its own engine and publishes its stream. Returns the match page once the host's video shows. */
    static MatchBaseFragment inMatch(MainActivity main, JSONObject host) throws Exception {
        // getMatchIndex is the match tab's position in the tab list.
        main.getTabLayouts().get(main.getMatchIndex()).performClick();
        // Waits until the prepare page exists with a view, since its start view is clicked next.
        AppTestSupport.idleUntil(() -> MatchTest.find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class) != null
                && MatchTest.find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class).getView() != null, 15000);
        MatchTest.find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class).requireView()
                .findViewById(ViewIds.main_match_v3_prepare_fragment_start_matching_tips).performClick();
        // the first match of the day shows the rules first; the user taps "got it"
        AppTestSupport.idleUntil(() -> {
            // The rules dialog may or may not appear, so each poll taps "got it" only while it is
            // showing. Matching then goes on in the same wait.
            app.dialog2.ForbiddenMatchDialog rules = MatchTest.find(main.getSupportFragmentManager(), app.dialog2.ForbiddenMatchDialog.class);
            if (rules != null && rules.getDialog() != null && rules.getDialog().isShowing()) rules.requireDialog().findViewById(ViewIds.btn_got_it).performClick();
            MatchBaseFragment m = MatchTest.find(main.getSupportFragmentManager(), MatchBaseFragment.class);
            // Both the match info and the engine are needed: the host must know the room to join,
            // and the user's engine has to play the host's stream.
            return m != null && m.getMatchInfo() != null && m.zegoEngine != null;
        }, 20000);
        MatchBaseFragment room = MatchTest.find(main.getSupportFragmentManager(), MatchBaseFragment.class);
        // the host's match answer: the user it was paired with, and the streams as the host uses them
        JSONObject opp = JSON.parseObject(MatchTest.asHost(host, "Match.AnchorMatch")).getJSONObject("opp");
        // A second engine plays the host's device inside the same test process.
        ZegoExpressEngine hostEngine = ZegoExpressEngine.createEngine(0L, "sign", false, ZegoScenario.LIVE,
                org.robolectric.RuntimeEnvironment.getApplication(), null);
        // Joins the paired room under the host's id.
        hostEngine.loginRoom(opp.getString("roomId"), new ZegoUser(host.getString("id"), "host"));
        // Publishes under pushStreamId, the stream the user's side plays, so the host's video can
        // appear.
        hostEngine.startPublishingStream(opp.getString("pushStreamId"));
        // The loading page hides once the host's video shows, and only then is the room returned.
        AppTestSupport.idleUntil(() -> room.getLoadingFragment() != null && room.getLoadingFragment().isHidden(), 15000);
        return room;
    }

    @Test
    public void chatFollowGiftAndReportInAMatch() throws Exception {
        JSONObject host = MatchTest.hostAccount("5550109161");
        // The host is put in the queue before the user starts, so the user's match request finds
        // it.
        MatchTest.asHost(host, "Match.AnchorMatch");
        TIMManager hostIm = new TIMManager();
        List<String> got = new ArrayList<>();
        // Only text elements are collected, so custom signalling messages do not enter got.
        hostIm.addMessageListener((TIMMessageListener) list -> {
            for (TIMMessage m : list) if (m.getElement(0) instanceof TIMTextElem) got.add(((TIMTextElem) m.getElement(0)).getText());
            return true;
        });
        // The host signs in to IM before the user starts, so the chat sent later is received.
        hostIm.login(host.getString("id"), host.getString("usersig"), null);
        MainActivity main = MatchTest.startMain("5550109061");
        JSONObject me = MatchTest.UserSessionHolder.me;
        MatchTest.buyCoins(me);
        // Coins keep the match from being refused, and joining IM lets the chat reach the host.
        FastMatchTest.joinIm(me);
        MatchBaseFragment room = inMatch(main, host);
        AppTestSupport.saveScreen(main, "match_room");

        // Chat: the typed text is sent and must arrive at the host as a text element.
        room.mEditText.setText("hello host");
        room.btnSend.performClick();
        AppTestSupport.idleUntil(() -> got.contains("hello host"), 10000);

        // Follow: ivLike is tapped, then the poll reads the user's view of the host's page until
        // isattent is 1.
        room.ivLike.performClick();
        AppTestSupport.idleUntil(() -> {
            try {
                return JSON.parseArray(AppTestSupport.call("User.getUserHome", "uid", me.getString("id"), "token", me.getString("token"),
                        "touid", host.getString("id"))).getJSONObject(0).getIntValue("isattent") == 1;
            } catch (Exception e) {
                // Wrapped so the service call's checked exception can leave the polling lambda and
                // still fail the test.
                throw new AssertionError(e);
            }
        }, 10000);

        // a gift: the gift list (Live.GetGiftList), the first gift picked, sent (Live.SendGift) at the user's cost
        long coin = JSON.parseArray(AppTestSupport.call("Live.GetGiftList", "uid", me.getString("id"), "token", me.getString("token")))
                .getJSONObject(0).getLongValue("coin");
        // The balance was read from the first item of Live.GetGiftList before the gift dialog is
        // opened.
        room.ivBaseGift.performClick();
        // Waits until the first page of gifts has child views, because the first one is selected
        // next.
        AppTestSupport.idleUntil(() -> room.getGiftDialog() != null && room.getGiftDialog().giftAdapter != null
                && room.getGiftDialog().giftAdapter.pageViews.get(0).getChildCount() > 0, 10000);
        app.gift.GiftDialog gifts = room.getGiftDialog();
        // Selects the first gift on the first page through its radio button.
        gifts.giftAdapter.pageViews.get(0).getChildAt(0).findViewById(ViewIds.radioButton).performClick();
        gifts.sendButton.performClick();
        // The balance must fall by exactly the chosen gift's price. For example, 500 coins and a
        // gift priced 10 make the wait succeed at 490.
        AppTestSupport.idleUntil(() -> {
            try {
                return JSON.parseArray(AppTestSupport.call("Live.GetGiftList", "uid", me.getString("id"), "token", me.getString("token")))
                        .getJSONObject(0).getLongValue("coin") == coin - gifts.gift.getPrice();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
        // Closes the gift dialog before the report step.
        gifts.dismiss();

        room.ivReport.performClick();
        // Waits until the report dialog has its options filled in, because the first option is
        // clicked next.
        AppTestSupport.idleUntil(() -> room.getReportDialog() != null && room.getReportDialog().getDialog() != null
                && ((ViewGroup) room.getReportDialog().requireDialog().findViewById(app.res5.ResourceIds.report_v3_dialog_report_options_container)).getChildCount() > 0, 10000);
        ((ViewGroup) room.getReportDialog().requireDialog().findViewById(app.res5.ResourceIds.report_v3_dialog_report_options_container)).getChildAt(0).performClick();
        // The report is done once the success toast shows.
        AppTestSupport.idleUntil(() -> "Report success tips".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void quitTellsTheHostAndReturnsToThePreparePage() throws Exception {
        JSONObject host = MatchTest.hostAccount("5550109163");
        // The host is queued before the user starts.
        MatchTest.asHost(host, "Match.AnchorMatch");
        TIMManager hostIm = new TIMManager();
        List<JSONObject> got = new ArrayList<>();
        // Only custom elements are parsed as JSON and kept, since the quit notice is checked by
        // its fields.
        hostIm.addMessageListener((TIMMessageListener) list -> {
            for (TIMMessage m : list) if (m.getElement(0) instanceof com.tencent.imsdk.TIMCustomElem)
                got.add(JSON.parseObject(new String(((com.tencent.imsdk.TIMCustomElem) m.getElement(0)).getData())));
            return true;
        });
        // Logs the host in to IM before the user starts, so the quit notice is received.
        hostIm.login(host.getString("id"), host.getString("usersig"), null);
        MainActivity main = MatchTest.startMain("5550109063");
        JSONObject me = MatchTest.UserSessionHolder.me;
        MatchTest.buyCoins(me);
        FastMatchTest.joinIm(me);
        MatchBaseFragment room = inMatch(main, host);
        // The room id is taken while the match is live, to pick out the quit notice among the
        // host's messages.
        String roomId = room.getMatchInfo().getRoomId();
        android.view.View quit = room.requireView().findViewById(ViewIds.ivQuit);
        // the quit button shows once the exit wait has run out
        AppTestSupport.idleUntil(() -> quit.getVisibility() == android.view.View.VISIBLE, 15000);
        // Quitting sends the host a notice and returns the user to the prepare page.
        quit.performClick();
        // Looks for a custom message whose action is 36 and whose zego_room_id is this match's
        // room.
        AppTestSupport.idleUntil(() -> got.stream().anyMatch(m -> m.getIntValue("action") == 36 && roomId.equals(m.getString("zego_room_id"))), 10000);
        // Page 0 of vp_match inside MatchSettingFragment is the prepare page.
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) MatchTest.find(main.getSupportFragmentManager(), MatchSettingFragment.class)
                .requireView().findViewById(ViewIds.vp_match)).getCurrentItem());
        // the call the match led to is hung up on the backend (Match.HangUp): the host has no call left
        AppTestSupport.idleUntil(() -> {
            try {
                // asHost returns a failed call's text, so "does not exist" in the answer means the
                // host has no ongoing match.
                return MatchTest.asHost(host, "Match.MatchOnGoing").contains("does not exist");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
    }

    @Test
    public void cameraSwitchNeedsVip() throws Exception {
        JSONObject host = MatchTest.hostAccount("5550109162");
        // The host is queued before the user starts matching.
        MatchTest.asHost(host, "Match.AnchorMatch");
        MainActivity main = MatchTest.startMain("5550109062");
        MatchTest.buyCoins(MatchTest.UserSessionHolder.me);
        // The user has no VIP, so the camera switch should be refused.
        MatchBaseFragment room = inMatch(main, host);
        // Without VIP the tap opens the VIP page instead of switching the camera.
        room.ivSwitchCamera.performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals("com.galnovo.main.activity.VipNewActivity", next.getComponent().getClassName());
        // prePageType tells the VIP page that it was opened from the camera switch.
        assertEquals("chat_switch_camera", next.getStringExtra("prePageType"));
        // The front camera is still in use, so the camera was not switched.
        assertTrue(room.getFrontCamera());
    }
}
