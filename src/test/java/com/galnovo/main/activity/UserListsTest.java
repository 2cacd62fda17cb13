/*
 * Drives three user lists end to end against the backend: the blacklist reached from settings,
 * user search from the main screen, and the follow list from the messages tab. Backend state is
 * set up first through AppTestSupport.call; call here prefixes the logged-in session's uid and
 * token. The screens are then built from the Intents that each tap starts. row waits until a
 * RecyclerView position has a laid-out holder before a test taps inside it, and later advances the
 * clock past the click throttle between taps. Each test finally reads the backend again to check
 * that the tap changed server state, not just the list.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.chat.MainMessageViewHolderV2;
import app.res5.UserSession;
import testing.AppTest;
import testing.AppTestSupport;

/** The user lists: my blacklist (settings), user search (main screen) and the users I follow (messages tab). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserListsTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetClickThrottle();
    }

    /** A fresh process: no click seen yet by the shared click throttle (Robolectric keeps statics between tests). */
    static String[] session() {
        // Reads the session on every call, so it reflects whoever logged in most recently; the
        // four entries are two key-value pairs in the order call copies them.
        return new String[]{"uid", UserSession.getInstance().getUid(), "token", UserSession.getInstance().getToken()};
    }

    static String call(String service, String... more) throws Exception {
        // Session pairs take the first four slots and the caller's pairs follow, e.g.
        // call("User.SetBlack", "touid", "7") sends uid, the uid, token, the token, touid, 7.
        String[] p = new String[4 + more.length];
        System.arraycopy(session(), 0, p, 0, 4);
        System.arraycopy(more, 0, p, 4, more.length);
        return AppTestSupport.call(service, p);
    }

    /** A moment later, as a person's next tap comes: past the shared click throttle's 500 ms. */
    static void later() {
        // Idles the main looper for 600 ms of simulated time, which also lets delayed main-thread
        // tasks that fall due within it run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Runs the looper until row (adapter position) of the list is laid out. */
    static RecyclerView.ViewHolder row(RecyclerView list, int pos) throws Exception {
        // First waits up to 10000 ms for the adapter to hold more than pos items, since scrolling
        // to a position the adapter does not have yet cannot lay it out.
        AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos, 10000);
        // Scrolling brings pos on screen so a holder is created for it even if it lies below the
        // visible rows.
        list.scrollToPosition(pos);
        try {
            AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null, 5000);
        } catch (AssertionError e) {
            // On timeout the rethrown error records the list's item count, attachment, size and
            // visibility, which tell whether the list was ever measured or shown.
            throw new AssertionError("row " + pos + " of " + list.getAdapter().getItemCount() + " not laid out: attached "
                    + list.isAttachedToWindow() + ", " + list.getWidth() + "x" + list.getHeight() + ", shown " + list.isShown(), e);
        }
        return list.findViewHolderForAdapterPosition(pos);
    }

    @Test
    public void blacklistFromSettingsUnblocks() throws Exception {
        JSONObject other = ProfileTest.otherUser("15550007501");
        AppTestSupport.login("15550007502");
        call("User.SetBlack", "touid", other.getString("id"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("isApplyAgentShow", 0)).setup().get();
        setting.findViewById(app.res3.ViewIds.btn_black_list).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class, next).setup().get();
        RecyclerView.ViewHolder user = row(black.refreshView.mRecyclerView, 1); // row 0 is the header
        assertEquals("Nora501", ((android.widget.TextView) user.itemView.findViewById(app.res3.ViewIds.name)).getText().toString());
        AppTestSupport.saveScreen(black, "black_list");
        user.itemView.findViewById(app.res3.ViewIds.btn_cancel).performClick();
        // Waits for the adapter's list to empty after the unblock tap, then checks that the
        // backend blacklist is empty too, so the row went because the server call succeeded.
        AppTestSupport.idleUntil(() -> black.adapter.mList.isEmpty(), 10000);
        assertEquals("[]", call("User.getBlackList"));
    }

    @Test
    public void searchFromMainOpensTheUser() throws Exception {
        JSONObject other = ProfileTest.otherUser("15550007503");
        MainActivity main = MainScreenTest.startMain("15550007504");
        main.findViewById(com.galnovo.main.R.id.btn_search).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        EditText edit = search.findViewById(com.galnovo.main.R.id.edit);
        // Searches by the other user's id; onEditorAction with IME_ACTION_SEARCH is what the
        // keyboard's search key sends.
        edit.setText(other.getString("id"));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView.ViewHolder user = row(search.findViewById(com.galnovo.main.R.id.rv_search), 0);
        // The last click was on btn_search, and a row click inside the throttle's 500 ms after it
        // could be ignored.
        later();
        user.itemView.performClick();
        Intent home = AppTestSupport.nextStartedActivity(5000);
        assertEquals(UserHomeActivityV3.class.getName(), home.getComponent().getClassName());
        assertEquals(other.getString("id"), home.getStringExtra("toUid"));
    }

    @Test
    public void followListFromMessagesTabUnfollowsAfterConfirm() throws Exception {
        JSONObject other = ProfileTest.otherUser("15550007505");
        // The setup step makes the new user follow the other user before the main screen loads, so
        // the follow list starts with that one row.
        MainActivity main = MainScreenTest.startMain("15550007506",
                me -> AppTestSupport.call("User.SetAttent", "uid", me.getString("id"), "token", me.getString("token"),
                        "touid", other.getString("id")));
        int index = main.getChatIndex();
        main.getBottomLayout().getChildAt(index).performClick();
        // The tab's slot in the fragment list is null until its fragment exists, so the test waits
        // for it before casting.
        AppTestSupport.idleUntil(() -> main.getFragmentList()[index] != null, 5000);
        MainMessageViewHolderV2 messages = (MainMessageViewHolderV2) main.getFragmentList()[index];
        // Drains every Intent started so far, such as screens opened while the main screen
        // started, so the nextStartedActivity below returns the one started by the follow tile.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        messages.contentView.findViewById(com.galnovo.main.R.id.main_message_v2_like_tile_tv).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, next).setup().get();
        RecyclerView.ViewHolder user = row(follows.refreshView.mRecyclerView, 0);
        assertEquals("Nora505", ((android.widget.TextView) user.itemView.findViewById(app.res3.ViewIds.name)).getText().toString());
        user.itemView.findViewById(app.res3.ViewIds.btn_follow).performClick();
        // The unfollow tap only shows the UnfollowTipDialog; the follow is kept until the dialog's
        // btnQuit button is pressed.
        AppTestSupport.idleUntil(() -> follows.getSupportFragmentManager().findFragmentByTag("UnfollowTipDialog") != null, 5000);
        ((DialogFragment) follows.getSupportFragmentManager().findFragmentByTag("UnfollowTipDialog")).getDialog()
                .findViewById(app.res3.ViewIds.btnQuit).performClick();
        // The row's attent flag turning 0 shows the list applied the answer; User.getUserHome then
        // checks that isattent is 0 on the server as well.
        AppTestSupport.idleUntil(() -> follows.adapter.mList.get(0).getAttent() == 0, 10000);
        JSONObject seen = JSON.parseArray(call("User.getUserHome", "touid", other.getString("id"))).getJSONObject(0);
        assertEquals(0, seen.getIntValue("isattent"));
    }
}
