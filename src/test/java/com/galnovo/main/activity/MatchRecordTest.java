/*
 * Covers the match-history screen after one real match made through the backend. matchedOnce puts
 * a host in the match pool, matches a signed-in user with it and hangs up. shownCard then waits
 * for that host's card in the bottom list. The tests delete the entry, call the host back as a
 * VIP, and check that a non-VIP is sent to the VIP page instead.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.adapter.MatchRecordBottomAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.match.MatchTest;
import testing.AppTest;
import testing.AppTestSupport;

/** Match history: the hosts the user matched with, delete, call back and its VIP gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchRecordTest extends AppTest {
    /**
     * Runs before each test in this class.
     */
    @Before
    public void setUp() {
        // Grants camera and microphone so a call-back screen does not stop on permission prompts.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** The user (signed in here) was matched with a host and hung up: one match in the history. */
    static JSONObject matchedOnce(String mobile, String hostMobile) throws Exception {
        // The host account is created first and enters matching with Match.AnchorMatch, so the
        // user's match below has a host to pair with.
        JSONObject host = MatchTest.hostAccount(hostMobile);
        MatchTest.asHost(host, "Match.AnchorMatch");
        // The user signs in afterwards, so the app's session belongs to the user and not to the
        // host.
        JSONObject me = AppTestSupport.login(mobile);
        MatchTest.buyCoins(me);
        // Matching with sex "0" returns the room under "mine.roomId". Hanging up in that room ends
        // the match, and it then appears in the history.
        String room = JSON.parseObject(AppTestSupport.call("Match.UserMatch", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "0")).getJSONObject("mine").getString("roomId");
        AppTestSupport.call("Match.HangUp", "uid", me.getString("id"), "token", me.getString("token"), "roomId", room);
        return me;
    }

    /**
     * Polls until the card at position 0 exists and shows the expected name, and only then returns
     * the holder. A wrong name keeps it waiting until the limit runs out.
     */
    static MatchRecordBottomAdapter.BottomViewHolder shownCard(MatchRecordActivity a, String name) throws Exception {
        AppTestSupport.idleUntil(() -> {
            Object h = a.bottomRecyclerView.findViewHolderForAdapterPosition(0);
            return h != null && name.equals(((MatchRecordBottomAdapter.BottomViewHolder) h).nameView.getText().toString());
        }, 15000);
        return (MatchRecordBottomAdapter.BottomViewHolder) a.bottomRecyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void historyShowsTheMatchedHostAndDeletes() throws Exception {
        JSONObject me = matchedOnce("5550109021", "5550109121");
        MatchRecordActivity a = Robolectric.buildActivity(MatchRecordActivity.class).setup().get();
        MatchRecordBottomAdapter.BottomViewHolder card = shownCard(a, "Host9121");
        AppTestSupport.saveScreen(a, "match_record");
        card.deleteView.performClick();
        // The dialog is waited for until its confirm button view exists, not only until the
        // fragment is added; its view is made later than the fragment.
        AppTestSupport.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("delDialog") != null
                && ((app.dialog2.MatchDeleteDialog) a.getSupportFragmentManager().findFragmentByTag("delDialog")).confirmButton != null, 5000);
        ((app.dialog2.MatchDeleteDialog) a.getSupportFragmentManager().findFragmentByTag("delDialog")).confirmButton.performClick();
        // Once the only entry is deleted, the empty view shows and the list container is hidden.
        AppTestSupport.idleUntil(() -> a.emptyGroup.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, a.contentContainer.getVisibility());
        // The backend's log must be empty as well, not only the screen.
        assertEquals(0, JSON.parseObject(AppTestSupport.call("Match.MatchLog", "uid", me.getString("id"), "token", me.getString("token")))
                .getJSONArray("items").size());
    }

    @Test
    public void vipCallsTheHostBack() throws Exception {
        JSONObject me = matchedOnce("5550109022", "5550109122");
        // VIP is bought before the screen opens, so the first load sees the user as VIP.
        com.galnovo.im.activity.ChatRoomTest.buyVip(me, "5550109022");
        MatchRecordActivity a = Robolectric.buildActivity(MatchRecordActivity.class).setup().get();
        shownCard(a, "Host9122").videoCallButton.performClick();
        Intent next = AppTestSupport.nextStartedActivity(15000);
        // A VIP's tap on call back goes straight to the audience call screen.
        assertEquals("com.galnovo.one.activity.ChatV2AudienceActivity", next.getComponent().getClassName());
    }

    @Test
    public void callBackNeedsVip() throws Exception {
        matchedOnce("5550109023", "5550109123");
        MatchRecordActivity a = Robolectric.buildActivity(MatchRecordActivity.class).setup().get();
        MatchRecordBottomAdapter.BottomViewHolder card = shownCard(a, "Host9123");
        // Waits for the screen's load flag as well, since the tap's VIP check may run only once
        // loading has finished.
        AppTestSupport.idleUntil(() -> a.hasLoaded, 5000);
        card.videoCallButton.performClick();
        Intent next = AppTestSupport.nextStartedActivity(15000);
        assertEquals(VipNewActivity.class.getName(), next.getComponent().getClassName());
        // The VIP page is told it was opened from the match history; only the start of the value
        // is checked.
        assertTrue(next.getStringExtra("prePageType").startsWith("match_record"));
    }
}
