/*
 * Walks a new user through the app by building each screen from the intent the one before it
 * started. The launcher leads to phone sign-in and code verification, then the guide's profile
 * form and its confirm dialog lead to MainActivity. There the test claims the new-user gift,
 * checks that the search button starts SearchActivity, taps every bottom tab after the first and
 * saves a screenshot of each. Last, it opens Settings from a row of the Me page. Each screen waits
 * on the previous one's start, so a wrong intent or a missing view stops the walk at that step.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.galnovo.main.guide.GuideActivity;
import com.galnovo.main.guide.GuideTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.chat.MainMeViewHolder;
import app.res3.ViewIds;
import app.res5.ResourceIds;
import res.R;
import testing.AppTest;
import testing.AppTestSupport;
import testing.Touch;

/** On a phone of 360 x 740 dp, a new user goes by touch from the program's start through sign-in and the guide to
 *  the main screen and each tab; every control touched must have a size, lie on the screen and get the touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest extends AppTest {
    /**
     * Gives the class name of the next activity the app asked to start, waiting up to 5 s, so a
     * tap's target can be checked without building that activity.
     */
    private static String started() throws Exception {
        return AppTestSupport.nextStartedActivity(5000).getComponent().getClassName();
    }

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        // The click throttle is reset before each tap that comes soon after another, so the walk
        // does not depend on how much time passes between taps.
        AppTestSupport.resetClickThrottle();
        // Location permissions are granted before the launcher runs, so the whole walk runs with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // Only the login intent this launcher starts is used; the next line builds login from it
        // and waits up to 15 s.
        Robolectric.buildActivity(com.galnovo.fliptalk.activity.LauncherActivity.class).setup();
        ActivityController<LoginActivityV2> login = Robolectric.buildActivity(LoginActivityV2.class, AppTestSupport.nextStartedActivity(15000)).setup();
        Touch.tap(login.get().findViewById(R.id.login_activity_v2_phone_login_button));
        LoginWithPhoneActivity phone = Robolectric.buildActivity(LoginWithPhoneActivity.class,
                AppTestSupport.nextStartedActivity(5000)).setup().get();
        login.pause().stop(); // covered, as Android stops it: its looping video stops
        // The number is set straight into the field; the tap on next then starts verification with
        // a country code in its intent.
        phone.phoneEdit.setText("2015550901");
        AppTestSupport.resetClickThrottle();
        Touch.tap(phone.nextButton);
        Intent next = AppTestSupport.nextStartedActivity(10000);
        LoginVerifyPhoneActivity verify = Robolectric.buildActivity(LoginVerifyPhoneActivity.class, next).setup().get();
        // The code is read back from the backend for this number and the country code the phone
        // screen passed on; tapping next ends sign-in and starts the guide.
        verify.codeInput.setText(LoginTest.lastCode("2015550901", next.getStringExtra("countryCode")));
        AppTestSupport.resetClickThrottle();
        Touch.tap(verify.nextButton);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, AppTestSupport.nextStartedActivity(10000)).setup().get();
        Touch.tap(guide.findViewById(ViewIds.start_tv));
        // The nickname field exists only after start is tapped, so the test waits for it before
        // filling it in.
        AppTestSupport.idleUntil(() -> guide.findViewById(ViewIds.et_nick_name) != null, 5000);
        ((EditText) guide.findViewById(ViewIds.et_nick_name)).setText("Sam");
        Touch.tap(guide.findViewById(ViewIds.tv_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Sets the picker to January 1 thirty years back, because DatePicker months start at 0: in
        // a current year Y this sets Y-30, month 0, day 1.
        GuideTest.datePicker(picker).updateDate(Calendar.getInstance().get(Calendar.YEAR) - 30, 0, 1);
        Touch.tap(picker.findViewById(ResourceIds.btn_confirm));
        Touch.tap(guide.findViewById(ViewIds.male_area));
        Touch.tap(guide.findViewById(ViewIds.confirm_button));
        // The dialog tagged FemaleConfirmDialog must be showing after confirm; its next button
        // continues to the main screen.
        Dialog confirm = ((DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("FemaleConfirmDialog")).getDialog();
        Touch.tap(confirm.findViewById(ViewIds.btn_female_next));
        next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The new-user gift dialog appears only after the main screen's start finishes its work,
        // so the test waits up to 15 s.
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("NewUserFreeVipDialog") != null, 15000);
        DialogFragment gift = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NewUserFreeVipDialog");
        Touch.tap(gift.getDialog().findViewById(ViewIds.claim_button));
        // Queued starts from the main screen's start and the gift claim are dropped, so started()
        // reads the intent of the search tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppTestSupport.resetClickThrottle();
        Touch.tap(main.findViewById(R.id.btn_search));
        assertEquals(SearchActivity.class.getName(), started());

        ViewGroup tabs = main.getBottomLayout();
        // Index 0 is skipped; tabs 1 to count-1 are each tapped and the whole window is saved as
        // walk_tab plus its index.
        for (int i = 1; i < tabs.getChildCount(); i++) {
            AppTestSupport.resetClickThrottle();
            Touch.tap(tabs.getChildAt(i));
            AppTestSupport.saveScreen(main.getWindow().getDecorView(), "walk_tab" + i);
        }
        MainMeViewHolder me = (MainMeViewHolder) main.getFragmentList()[main.getUserInfoIndex()];
        // Row 6 of the Me page is tapped only once its user data has loaded, and that tap must
        // start SettingActivity.
        AppTestSupport.idleUntil(() -> me.getUserBean() != null, 10000);
        AppTestSupport.resetClickThrottle();
        Touch.tap(MePageTest.row(me, 6));
        assertEquals(SettingActivity.class.getName(), started());
    }
}
