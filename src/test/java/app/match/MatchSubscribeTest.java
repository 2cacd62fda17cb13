/*
 * Checks that with match hours closed the match tab offers a subscription, and that subscribing is
 * stored on the backend. The test turns match_is_open off, opens the match tab and waits for the
 * subscribe page to hide its countdown. It then taps subscribe and expects the button gone, the
 * countdown shown and is_subscibe set to 1. A finally block opens match hours again.
 */
package app.match;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.res3.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** Outside the match hours the match tab offers a subscription (eas/fcm/match/subscribeCheck, .../subscribe/match). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchSubscribeTest extends AppTest {
    @Before
    public void setUp() {
        // Only location is granted, as the test does not enter a match.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    @After
    public void leave() throws Exception {
        // Closes the main screen and clears the signed-in user for the next test.
        MatchTest.leaveMain();
    }

    @Test
    public void closedMatchHoursOfferTheSubscription() throws Exception {
        // This is a backend-wide switch, so the try/finally always sets it back to open.
        AppTestSupport.call("Test.SetConfig", "key", "match_is_open", "value", "0");
        try {
            MainActivity main = MatchTest.startMain("5550109031");
            JSONObject me = MatchTest.UserSessionHolder.me;
            // With match hours closed, the match tab shows the subscribe page instead of the
            // prepare page.
            main.getTabLayouts().get(main.getMatchIndex()).performClick();
            // the check answers "not subscribed": the countdown hides and the subscribe button shows
            AppTestSupport.idleUntil(() -> {
                MatchSubscribeFragment f = MatchTest.find(main.getSupportFragmentManager(), MatchSubscribeFragment.class);
                // A hidden countdown shows that the subscription check has answered "not
                // subscribed".
                return f != null && f.getView() != null && f.requireView().findViewById(ViewIds.clCountdown).getVisibility() == View.INVISIBLE;
            }, 15000);
            MatchSubscribeFragment f = MatchTest.find(main.getSupportFragmentManager(), MatchSubscribeFragment.class);
            AppTestSupport.saveScreen(main, "match_subscribe");
            // Subscribes from the page.
            f.requireView().findViewById(ViewIds.btnSubscribe).performClick();
            // The button is set to GONE once the subscription succeeds.
            AppTestSupport.idleUntil(() -> f.requireView().findViewById(ViewIds.btnSubscribe).getVisibility() == View.GONE, 10000);
            assertEquals(View.VISIBLE, f.requireView().findViewById(ViewIds.clCountdown).getVisibility());
            // The backend's match settings confirm it: is_subscibe, under the name the service
            // returns, is 1.
            assertEquals(1, JSON.parseArray(AppTestSupport.call("Match.GetMatchSetings", "uid", me.getString("id"), "token", me.getString("token")))
                    .getJSONObject(0).getIntValue("is_subscibe"));
        } finally {
            // Opens match hours again, even if the test failed.
            AppTestSupport.call("Test.SetConfig", "key", "match_is_open", "value", "1");
        }
    }
}
