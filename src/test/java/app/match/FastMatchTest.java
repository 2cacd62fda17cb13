/*
 * Drives the fast-match tab end to end against the test backend, switching that tab on for each
 * test and off again afterwards. Each test makes a certified host, sets tab 1006 visible through
 * Test.SetConfig, starts the main screen, opens the fast-match enter page and taps its continue
 * button twice. The first tap fetches a host card and the second tries the call. One test also
 * acts as the matched host on a second IM manager, which records incoming custom messages and
 * answers with a stream message. The other test checks that a user with no coins is sent to
 * recharge.
 */
package app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatV2AudienceParam;
import com.galnovo.main.activity.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.res3.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** Fast match (tab 1006): one tap finds a free host, "chat" calls it over IM, the host's answer opens the call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastMatchTest extends AppTest {
    /**
     * Format string whose single %d is the showState of tab 1006. String.format(TABS, 1) shows the
     * fast-match tab and String.format(TABS, 0) hides it, while every other tab keeps a fixed
     * state.
     */
    static final String TABS = "[{\"tabId\":1001,\"showState\":1,\"isDefaultShow\":true},{\"tabId\":1002,\"showState\":0},"
            + "{\"tabId\":1003,\"showState\":1},{\"tabId\":1006,\"showState\":%d},{\"tabId\":1008,\"showState\":1},"
            + "{\"tabId\":1004,\"showState\":1},{\"tabId\":1005,\"showState\":1}]";

    /**
     * Runs before each test, so the camera, microphone and location checks made by the match
     * screens find these permissions already granted.
     */
    @Before
    public void setUp() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** The signed-in app's IM session, joined as MainActivity joins it with the signature the login screen keeps. */
    public static void joinIm(JSONObject me) throws Exception {
        // Stores the login answer's usersig under the preference key the app keeps it in, then
        // starts the IM session under the user's id.
        app.chat.util.SharedPrefsWriter.put(app.util2.AppPrefs.getInstance().preferences, "txImUserSign", me.getString("usersig"));
        im.ImManager.getInstance().initUser(me.getString("id"));
        // The session comes up asynchronously, so this polls the imLoggedIn flag for up to 5000 ms
        // before any IM traffic is sent.
        AppTestSupport.idleUntil(() -> app.res5.UserSession.getInstance().imLoggedIn, 5000);
    }

    /**
     * Closes the main screen and gives up the user's queue place, so a host made in a later test
     * is not paired with this user.
     */
    @After
    public void leave() throws Exception {
        MatchTest.leaveMain();
    }

    /** The fast-match tab (tab 1006) clicked on the main screen: its enter page, once shown. */
    static FastMatchEnterFragment openFastMatch(MainActivity main) throws Exception {
        // getFastMatchIndex is the tab's position in getTabLayouts, and the tab is only there
        // because the test set it visible with String.format(TABS, 1).
        main.getTabLayouts().get(main.getFastMatchIndex()).performClick();
        // The enter page may sit inside another fragment's child manager, which MatchTest.find
        // searches. The poll also waits for its view, since the test clicks inside that view next.
        AppTestSupport.idleUntil(() -> {
            FastMatchEnterFragment f = MatchTest.find(main.getSupportFragmentManager(), FastMatchEnterFragment.class);
            return f != null && f.getView() != null;
        }, 15000);
        // Looked up again because the fragment found inside the lambda cannot be returned from it.
        return MatchTest.find(main.getSupportFragmentManager(), FastMatchEnterFragment.class);
    }

    @Test
    public void fastMatchCallsAFreeHost() throws Exception {
        // The host is made certified and online first, so a free host exists when the user asks.
        MatchTest.hostAccount("5550109141");
        // The try/finally around the test makes the tab hidden again even when an assertion fails.
        AppTestSupport.call("Test.SetConfig", "key", "tabInfoList", "value", String.format(TABS, 1));
        try {
            MainActivity main = MatchTest.startMain("5550109041");
            JSONObject me = MatchTest.UserSessionHolder.me;
            // Without coins the call step is refused, as chatWithoutCoinsOpensTheRecharge shows,
            // so coins are bought before calling.
            MatchTest.buyCoins(me);
            // The user joins IM so the call message can reach the host's listener.
            joinIm(me);
            FastMatchEnterFragment f = openFastMatch(main);
            // First tap: asks for a host, and the card fills in with that host's nickname.
            f.requireView().findViewById(ViewIds.fast_match_enter_fragment_continue_button).performClick();
            // Match.UserFastMatch: a free host's card
            AppTestSupport.idleUntil(() -> f.getMatchedAnchor() != null && f.getMatchedAnchor().user_nickname.equals(
                    ((TextView) f.requireView().findViewById(ViewIds.fast_match_enter_fragment_matched_anchor_name)).getText().toString()), 15000);
            // Saves a screenshot of the matched host card, stored under the name fast_match_host.
            AppTestSupport.saveScreen(main, "fast_match_host");
            // The card's uid is the id the second IM manager logs in under, so the call sent to
            // that host lands in got.
            String hostId = f.getMatchedAnchor().uid;

            // the host's device
            TIMManager hostIm = new TIMManager();
            // Each received message's first element is read as a custom element, and its bytes are
            // parsed as JSON.
            List<JSONObject> got = new ArrayList<>();
            hostIm.addMessageListener((TIMMessageListener) list -> {
                for (TIMMessage m : list) got.add(JSON.parseObject(new String(((TIMCustomElem) m.getElement(0)).getData())));
                return true;
            });
            // Logs in after the listener is attached, so no message that arrives for the host is
            // missed.
            hostIm.login(hostId, "sig", null);

            // Second tap on the same button, now with a host matched: this starts the call.
            f.requireView().findViewById(ViewIds.fast_match_enter_fragment_continue_button).performClick();
            AppTestSupport.idleUntil(() -> !got.isEmpty(), 15000);
            // Only the first message is checked: the call invitation.
            JSONObject call = got.get(0);
            assertEquals("call", call.getString("method"));
            assertEquals(0, call.getIntValue("action"));
            // The showid must be non-empty because it comes back later as the room id of the call
            // screen.
            assertFalse(call.getString("showid").isEmpty());

            // the host answers with its stream: the viewer's call screen opens for that room
            TIMMessage pull = new TIMMessage();
            // The host's answer is a custom element holding JSON with method "call", action 4, the
            // host's id and the stream the viewer should play.
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(("{\"method\":\"call\",\"action\":4,\"id\":\"" + hostId + "\",\"pull\":\"stream_host\"}").getBytes());
            pull.addElement(elem);
            // Sent as a one-to-one message to the user's id, which the user's joined IM session
            // receives.
            hostIm.getConversation(TIMConversationType.C2C, me.getString("id")).sendMessage(pull, null);
            // Waits up to 10000 ms for the intent of the next activity the app starts.
            Intent next = AppTestSupport.nextStartedActivity(10000);
            assertEquals("com.galnovo.one.activity.ChatV2AudienceActivity", next.getComponent().getClassName());
            ChatV2AudienceParam param = next.getParcelableExtra("chatParamAud");
            // The room must be the showid from the invitation and the stream must be the one named
            // in the answer, which ties the call screen to this call.
            assertEquals(call.getString("showid"), param.getRoomId());
            assertEquals("stream_host", param.getPlayStreamId());
        } finally {
            // Hides the fast-match tab again, as String.format(TABS, 0) sets its showState to 0.
            AppTestSupport.call("Test.SetConfig", "key", "tabInfoList", "value", String.format(TABS, 0));
        }
    }

    @Test
    public void chatWithoutCoinsOpensTheRecharge() throws Exception {
        // A host is made so the first tap finds one; this user then asks to call with no coins.
        MatchTest.hostAccount("5550109142");
        AppTestSupport.call("Test.SetConfig", "key", "tabInfoList", "value", String.format(TABS, 1));
        try {
            // Unlike the other test, no coins are bought and IM is not joined.
            MainActivity main = MatchTest.startMain("5550109042");
            FastMatchEnterFragment f = openFastMatch(main);
            f.requireView().findViewById(ViewIds.fast_match_enter_fragment_continue_button).performClick();
            // Waits only until a host is matched, not for the name on the card.
            AppTestSupport.idleUntil(() -> f.getMatchedAnchor() != null, 15000);
            // Second tap: the call is refused for lack of coins, which opens the recharge dialog.
            f.requireView().findViewById(ViewIds.fast_match_enter_fragment_continue_button).performClick();
            // Live.Checklive answers 1008: the recharge dialog opens
            Intent next = AppTestSupport.nextStartedActivity(10000);
            assertEquals("com.galnovo.main.activity.RechargeDialogActivity", next.getComponent().getClassName());
            // The from extra tells the recharge screen that it was opened from fast match.
            assertEquals("fastmatch", next.getStringExtra("from"));
        } finally {
            AppTestSupport.call("Test.SetConfig", "key", "tabInfoList", "value", String.format(TABS, 0));
        }
    }
}
