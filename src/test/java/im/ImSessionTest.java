package im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnovo.im.activity.ChatRoomTest;
import com.galnovo.main.activity.LoginInvalidActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTestSupport;

/** The IM session (ImManager): joined with the signature the login kept, put offline by a login elsewhere, left. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImSessionTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void host() {
        AppTestSupport.host();
    }

    @Test
    public void loginElsewhereOpensLoginInvalidWhichLeavesIm() throws Exception {
        JSONObject me = ChatRoomTest.me("5550101001");
        assertEquals(me.getString("id"), TIMManager.getInstance().getLoginUser());

        // the same account signs in to IM on another device
        new TIMManager().login(me.getString("id"), me.getString("usersig"), null);
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(LoginInvalidActivity.class.getName(), next.getComponent().getClassName());

        LoginInvalidActivity screen = Robolectric.buildActivity(LoginInvalidActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("tips"), ((TextView) screen.findViewById(res.R.id.content)).getText().toString());
        assertFalse(next.getStringExtra("tips").isEmpty());
        assertEquals(TIMManager.TIM_STATUS_LOGOUT, TIMManager.getInstance().getLoginStatus());
        assertFalse(app.res5.UserSession.getInstance().imLoggedIn);
        assertTrue(app.res5.UserSession.getInstance().getUid() == null || app.res5.UserSession.getInstance().getUid().isEmpty());
    }
}
