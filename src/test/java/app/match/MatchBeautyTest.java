package app.match;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.faceunity.wrapper.faceunity;
import com.galnovo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import im.zego.zegoexpress.ZegoExpressEngine;
import testing.AppTest;
import testing.AppTestSupport;

/** The beauty values the user saved in the beauty settings reach the beauty engine of the match's camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchBeautyTest extends AppTest {
    @Before
    public void setUp() {
        // A fresh app process: no video engine left from an earlier screen.
        ZegoExpressEngine.destroyEngine(null);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    @After
    public void leave() throws Exception {
        MatchTest.leaveMain();
        ZegoExpressEngine.destroyEngine(null);
    }

    @Test
    public void savedSmoothingIsAppliedToTheMatchCamera() throws Exception {
        // The skin smoothing the user saved earlier, as the beauty settings screen saves it.
        app.util2.AppPrefs.get().prefs.edit().putFloat("Heavy_Blur", 0.65f).apply();
        JSONObject host = MatchTest.hostAccount("5550109171");
        MatchTest.asHost(host, "Match.AnchorMatch");
        MainActivity main = MatchTest.startMain("5550109071");
        MatchTest.buyCoins(MatchTest.UserSessionHolder.me);
        MatchBaseFragment room = MatchRoomTest.inMatch(main, host);
        // The camera's frames go through the beauty renderer, which sets the beauty item's parameters.
        AppTestSupport.idleUntil(() -> room.getBeautyVideoHandler() != null && room.getBeautyVideoHandler().renderer.items[0] > 0
                && faceunity.fuItemGetParam(room.getBeautyVideoHandler().renderer.items[0], "is_beauty_on") > 0, 10000);
        assertEquals(0.65, faceunity.fuItemGetParam(room.getBeautyVideoHandler().renderer.items[0], "heavy_blur"), 0.001);
    }
}
