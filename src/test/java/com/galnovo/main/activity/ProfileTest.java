/*
 * Covers both sides of a profile. viewProfileAndFollow opens another user's page, waits for the
 * nickname and checks that following reaches the backend's isattent flag.
 * editAboutMeReachesBackend edits my about-me text and polls User.GetUserEditBase until it is
 * saved. setUp and unpause hold back Choreographer frames around each test. otherUser is also used
 * by ProfileActionsTest to create profile owners.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;
import testing.AppTestSupport;

/** Another user's profile (follow) and editing my own profile, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {
    /**
     * Frames are paused before each test.
     */
    @Before
    public void setUp() {
        // the profile's call button pulses for ever: frames come only as the clock is moved (see frames)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /**
     * Frame delivery resumes so that the paused Choreographer does not carry over to later tests.
     */
    @After
    public void unpause() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }


    /** Another phone user, signed in on another device (not kept by the app). */
    static JSONObject otherUser(String mobile) throws Exception {
        // The owner is signed in on the backend only; the app's session stays free for the
        // viewer's login.
        JSONObject u = AppTestSupport.signIn(mobile);
        // The nickname is a fixed prefix plus the mobile's last three digits, so a mobile ending
        // in 101 gives the suffix 101 that viewProfileAndFollow waits for.
        AppTestSupport.call("User.SetUserRegExtra", "uid", u.getString("id"), "token", u.getString("token"),
                "sex", "2", "birthday", "1995-05-05", "user_nickname", "Nora" + mobile.substring(mobile.length() - 3));
        return u;
    }

    @Test
    public void viewProfileAndFollow() throws Exception {
        JSONObject other = otherUser("15550007101");
        // login makes this account the app's session, so the profile is viewed as it.
        JSONObject me = AppTestSupport.login("15550007102");
        app.util2.RouteNavigator.openUserHome(other.getString("id"), false, "test");
        Intent next = AppTestSupport.nextStartedActivity(5000);
        UserHomeActivityV3 home = Robolectric.buildActivity(UserHomeActivityV3.class, next).setup().get();
        TextView name = home.findViewById(com.galnovo.main.R.id.user_home_v3_activity_top_bar_nickname);
        // The nickname text is filled only after the profile loads, for up to 15 seconds.
        AppTestSupport.idleUntil(() -> "Nora101".contentEquals(name.getText()), 15000);
        AppTestSupport.saveScreen(home, "user_home");
        ImageView follow = home.findViewById(com.galnovo.main.R.id.user_home_v3_activity_follow_button);
        assertTrue(follow.isSelected()); // selected = not following yet
        // A click follows the user, and the selected state clears once the follow has been
        // applied.
        follow.performClick();
        AppTestSupport.idleUntil(() -> !follow.isSelected(), 10000);
        // The backend, asked as me about the owner, must then report isattent 1.
        JSONObject seen = JSON.parseArray(AppTestSupport.call("User.getUserHome", "uid", me.getString("id"),
                "token", me.getString("token"), "touid", other.getString("id"))).getJSONObject(0);
        assertEquals(1, seen.getIntValue("isattent"));
    }

    @Test
    public void editAboutMeReachesBackend() throws Exception {
        JSONObject me = AppTestSupport.login("15550007103");
        MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> edit.getEditInfo() != null && edit.getAdapter().getItems() != null, 15000);
        int row = -1;
        // getMId may be null, so it is checked before comparing with 4. The last matching row
        // wins.
        for (int i = 0; i < edit.getAdapter().getItems().size(); i++) {
            if (edit.getAdapter().getItems().get(i).getMId() != null && edit.getAdapter().getItems().get(i).getMId() == 4) row = i;
        }
        RecyclerView list = edit.findViewById(res.R.id.my_info_edit_activity_recyclerView);
        list.scrollToPosition(row);
        final int pos = row;
        AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null, 5000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The about-me editor is a DialogFragment tagged aboutMe.
        AppTestSupport.idleUntil(() -> edit.getSupportFragmentManager().findFragmentByTag("aboutMe") != null, 5000);
        // The root view of the dialog's edit text is used to find both the text field and the
        // submit button.
        View dialog = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("aboutMe")).getDialog()
                .findViewById(app.res3.ViewIds.my_info_edit_about_me_dialog_editText).getRootView();
        ((EditText) dialog.findViewById(app.res3.ViewIds.my_info_edit_about_me_dialog_editText)).setText("I like hiking");
        dialog.findViewById(app.res3.ViewIds.my_info_edit_about_me_dialog_submit_button).performClick();
        // Saving is asynchronous, so the backend's intr field is polled for up to 10 seconds.
        AppTestSupport.idleUntil(() -> {
            try {
                return "I like hiking".equals(JSON.parseArray(AppTestSupport.call("User.GetUserEditBase",
                        "uid", me.getString("id"), "token", me.getString("token"))).getJSONObject(0).getString("intr"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
    }
}
