/*
 * Holds the shared match-test helpers and two tests of the match tab. startMain signs a user in,
 * keeps the login in UserSessionHolder.me and the main screen in mainController, and follows the
 * launcher's intents until MainActivity starts. leaveMain undoes all three, and the @After methods
 * of every match test class shown call it. hostAccount and asHost act for a host from outside the
 * app, with asHost returning the text of a failed call instead of throwing. buyCoins pays an order
 * directly, and find searches nested fragment managers. Because the state is static and shared
 * across test classes, each test relies on leaveMain having cleared it.
 */
package app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.res3.ViewIds;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.galnovo.fliptalk.activity.LauncherActivity;
import com.galnovo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchTest extends AppTest {
    /** The signed-in user's login answer (id, token). */
    public static final class UserSessionHolder {
        /**
         * Set by startMain and read by tests and by leaveMain, which resets it to null.
         */
        public static JSONObject me;
    }

    /**
     * Runs before each test, so the match screens find these permissions already allowed.
     */
    @Before
    public void setUp() {
        // The device's user allowed location, camera and microphone.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** From the start, signed in: the launcher opens MainActivity. */
    public static MainActivity startMain(String mobile) throws Exception {
        // The login is kept in UserSessionHolder.me for tests and for leaveMain.
        JSONObject me = AppTestSupport.login(mobile);
        UserSessionHolder.me = me;
        // The user is given sex 1, which hostAccount's hosts do not have (they get 2).
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"), "sex", "1");
        // Marks the guide as finished before the launcher starts.
        app.util2.AppPrefs.getInstance().prefs.edit().putBoolean("is_finish_guide", true).apply();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher may start other activities first, so every intent that is not MainActivity
        // is printed and skipped. Each wait takes up to 15000 ms.
        Intent next = AppTestSupport.nextStartedActivity(15000);
        while (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            System.out.println("STARTED " + next);
            next = AppTestSupport.nextStartedActivity(15000);
        }
        // MainActivity is built from the launcher's own intent so it gets those extras. Its
        // controller is kept so leaveMain can close it.
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        return mainController.get();
    }

    /**
     * Null whenever no main screen is open.
     */
    static org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    /** The user leaves the app: the main screen closes (its match pages stop asking for matches) and the user's
     *  place in the match queue is given up, so a later test's host is not paired with this user; the next test
     *  starts as a fresh install, with no match entered today (the day's first match shows the rules). */
    public static void leaveMain() throws Exception {
        // Forgets the last match entry, so the next test's first match counts as the day's first
        // and shows the rules.
        app.util2.AppPrefs.getInstance().prefs.edit().remove("lastEnterMatchTime").apply();
        // Runs the lifecycle down in order (pause, stop, destroy), which stops the match pages'
        // requests.
        if (mainController != null) mainController.pause().stop().destroy();
        mainController = null;
        JSONObject me = UserSessionHolder.me;
        // Cancels only when a user is signed in. Queue state lives on the backend, so it outlives
        // the activity.
        if (me != null) AppTestSupport.call("Match.UserCancel", "uid", me.getString("id"), "token", me.getString("token"));
        UserSessionHolder.me = null;
    }

    /** A certified, online host on another device: returns its login (id, token). */
    public static JSONObject hostAccount(String mobile) throws Exception {
        JSONObject h = AppTestSupport.signIn(mobile);
        // The nickname is "Host" plus the mobile from index 6. For the ten-digit mobile 5550109101
        // that gives "Host9101", the name matchTabShowsSettingsAndMatchesAHost expects.
        AppTestSupport.call("User.SetUserRegExtra", "uid", h.getString("id"), "token", h.getString("token"), "sex", "2", "user_nickname", "Host" + mobile.substring(6));
        // The host is certified and set online through test-only services.
        AppTestSupport.call("Test.ReviewAuth", "touid", h.getString("id"), "pass", "1");
        AppTestSupport.call("Test.SetOnline", "touid", h.getString("id"), "online", "3");
        return h;
    }

    /** The host's own service call; codes other than 0 come back as the AssertionError's text. */
    public static String asHost(JSONObject h, String service, String... params) throws Exception {
        // Prepends the host's credentials to params. For example, asHost(h, "S", "k", "v") calls S
        // with uid, id, token, token value, k, v, an array of 2 + 4 = 6.
        String[] all = new String[params.length + 4];
        all[0] = "uid"; all[1] = h.getString("id"); all[2] = "token"; all[3] = h.getString("token");
        System.arraycopy(params, 0, all, 4, params.length);
        // A call that fails by AssertionError comes back as its message, so callers can match
        // error text such as "does not exist".
        try {
            return AppTestSupport.call(service, all);
        } catch (AssertionError e) {
            return e.getMessage();
        }
    }

    /** Coins bought by the signed-in user: an order paid by the payment provider (the test's own step). */
    public static void buyCoins(JSONObject me) throws Exception {
        // Creates an order, then marks it paid with a test service, so the coins arrive without
        // any payment screen.
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", me.getString("id"), "token", me.getString("token"),
                "charge_id", "1")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
    }

    /**
     * Searches depth first and returns the first fragment of the given type. Each fragment is
     * checked before its children, and only added fragments are descended into. Returns null if
     * nothing matches.
     */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // A fragment that is not added is not searched for children.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    @After
    public void leave() throws Exception {
        // Closes the main screen and cancels the user's match so the next test starts clean.
        leaveMain();
    }

    @Test
    public void matchTabShowsSettingsAndMatchesAHost() throws Exception {
        JSONObject host = hostAccount("5550109101");
        // The host's first Match.AnchorMatch puts it in the queue, and the answer says it is
        // matching.
        assertTrue(asHost(host, "Match.AnchorMatch").contains("Matching"));
        MainActivity main = startMain("5550109001");
        buyCoins(UserSessionHolder.me);
        // Opens the match tab; the prepare page appears in a nested fragment manager.
        main.getTabLayouts().get(main.getMatchIndex()).performClick();
        AppTestSupport.idleUntil(() -> find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class) != null
                && find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class).getView() != null, 15000);
        MainMatchV3PrepareFragment prepare = find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class);
        AppTestSupport.saveScreen(main, "match_prepare");
        // Starts matching from the prepare page.
        prepare.requireView().findViewById(ViewIds.main_match_v3_prepare_fragment_start_matching_tips).performClick();
        // The first match of the day shows the rules; the user taps "got it".
        AppTestSupport.idleUntil(() -> find(main.getSupportFragmentManager(), app.dialog2.ForbiddenMatchDialog.class) != null
                && find(main.getSupportFragmentManager(), app.dialog2.ForbiddenMatchDialog.class).getDialog() != null
                && find(main.getSupportFragmentManager(), app.dialog2.ForbiddenMatchDialog.class).getDialog().isShowing(), 15000);
        // Confirms the rules; only then does the search go on.
        find(main.getSupportFragmentManager(), app.dialog2.ForbiddenMatchDialog.class).requireDialog().findViewById(ViewIds.btn_got_it).performClick();
        // The loading page shows the paired host's nickname, set by hostAccount.
        AppTestSupport.idleUntil(() -> {
            MatchLoadingFragment3 l = find(main.getSupportFragmentManager(), MatchLoadingFragment3.class);
            return l != null && l.getView() != null
                    && "Host9101".equals(((TextView) l.requireView().findViewById(ViewIds.tv_name)).getText().toString());
        }, 20000);
        AppTestSupport.saveScreen(main, "match_matched");
        // Asked again, the host's answer now carries opp, the user it was paired with.
        JSONObject paired = JSON.parseObject(asHost(host, "Match.AnchorMatch"));
        assertEquals(UserSessionHolder.me.getString("id"), paired.getJSONObject("opp").getString("id"));
    }

    @Test
    public void matchWithoutCoinsIsRefused() throws Exception {
        // No coins are bought, so the match request should be refused.
        MainActivity main = startMain("5550109002");
        main.getTabLayouts().get(main.getMatchIndex()).performClick();
        AppTestSupport.idleUntil(() -> find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class) != null
                && find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class).getView() != null, 15000);
        find(main.getSupportFragmentManager(), MainMatchV3PrepareFragment.class).requireView()
                .findViewById(ViewIds.main_match_v3_prepare_fragment_start_matching_tips).performClick();
        // Match.UserMatch answers 1008: the search stops and says the coins are short (after the day's rules, if shown)
        String shortOfCoins = main.getString(app.res3.StringIds.chat_coin_not_enough);
        // Confirms the rules if they show, and passes once the latest toast is the
        // not-enough-coins text.
        AppTestSupport.idleUntil(() -> {
            app.dialog2.ForbiddenMatchDialog rules = find(main.getSupportFragmentManager(), app.dialog2.ForbiddenMatchDialog.class);
            if (rules != null && rules.getDialog() != null && rules.getDialog().isShowing()) rules.requireDialog().findViewById(ViewIds.btn_got_it).performClick();
            return shortOfCoins.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }, 15000);
    }
}
