/*
 * Walks a new user through GuideActivity and checks either the profile the backend stores or the
 * refusal the app shows. guideAtBaseInfo builds the login screen, opens the guide, taps start and
 * polls until the nickname field exists. pickBirthday then opens the birthday dialog, sets the
 * date through datePicker and confirms it. The first test fills the nickname, a birthday 30 years
 * back and the male option, confirms through the FemaleConfirmDialog fragment and reads the result
 * back through User.getBaseInfo. The other two check the under-18 rule twice: in the picker, where
 * the confirm button stays disabled, and at the backend, which is reached by posting a
 * GuideWrapPosition event directly.
 */
package com.galnovo.main.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.activity.LoginActivityV2;
import com.galnovo.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import app.res3.StringIds;
import app.res3.ViewIds;
import app.res5.ResourceIds;
import testing.AppTest;
import testing.AppTestSupport;

/** The sign-up guide a new user (sex 0) gets after the first login: start, then nickname, birthday and sex. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideTest extends AppTest {
    /** Opens the guide as LoginSuccessCallback does (GuideActivity.forward), over the login screen, and taps start. */
    static GuideActivity guideAtBaseInfo() throws Exception {
        Robolectric.buildActivity(LoginActivityV2.class).setup();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        AppTestSupport.saveScreen(guide, "guide_start");
        // The nickname page appears only after start is tapped and the looper runs.
        guide.findViewById(ViewIds.start_tv).performClick();
        // Polls at most 50 times in 100 ms looper steps, about 5 s in all; if the field never
        // appears, the guide is returned anyway and later lookups get a null view.
        for (int i = 0; i < 50 && guide.findViewById(ViewIds.et_nick_name) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return guide;
    }

    /** Picks a date in the birthday dialog the item opens. */
    static void pickBirthday(GuideActivity guide, int yearsAgo) {
        guide.findViewById(ViewIds.tv_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Month 0 is January, so yearsAgo 30 in year Y selects Y-30, January 1.
        datePicker(picker).updateDate(Calendar.getInstance().get(Calendar.YEAR) - yearsAgo, 0, 1);
        picker.findViewById(ResourceIds.btn_confirm).performClick();
    }

    /** The date picker of the birthday dialog: the first view of the block that holds its confirm button's row. */
    public static DatePicker datePicker(Dialog picker) {
        // Climbs two parents up from the confirm button and casts child 0, so the result depends
        // on the view order of the dialog's layout.
        return (DatePicker) ((android.view.ViewGroup) picker.findViewById(ResourceIds.btn_confirm).getParent().getParent()).getChildAt(0);
    }

    @Test
    public void maleGuideSavesProfileAndOpensMain() throws Exception {
        JSONObject me = AppTestSupport.login("2015550201");
        GuideActivity guide = guideAtBaseInfo();
        ((EditText) guide.findViewById(ViewIds.et_nick_name)).setText("Sam");
        pickBirthday(guide, 30);
        guide.findViewById(ViewIds.male_area).performClick();
        AppTestSupport.saveScreen(guide, "guide_base_info");
        guide.findViewById(ViewIds.confirm_button).performClick();
        // Runs the queued main-looper work so the confirmation dialog fragment is attached before
        // it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.saveScreen(guide, "guide_confirm");
        Dialog confirm = ((DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("FemaleConfirmDialog")).getDialog();
        // btn_female_next in the fragment tagged FemaleConfirmDialog is what moves the flow on to
        // MainActivity.
        confirm.findViewById(ViewIds.btn_female_next).performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject user = JSON.parseArray(AppTestSupport.call("User.getBaseInfo", "uid", me.getString("id"),
                "token", me.getString("token"))).getJSONObject(0);
        // Sex 1 is what male_area saves; the birthday comes back as year-01-01, from
        // pickBirthday's January 1.
        assertEquals(1, user.getIntValue("sex"));
        assertEquals("Sam", user.getString("user_nicename"));
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 30) + "-01-01", user.getString("birthday"));
    }

    @Test
    public void birthdayUnder18IsRefused() throws Exception {
        AppTestSupport.login("2015550202");
        GuideActivity guide = guideAtBaseInfo();
        ((EditText) guide.findViewById(ViewIds.et_nick_name)).setText("Kim");
        guide.findViewById(ViewIds.male_area).performClick();
        pickBirthday(guide, 16);
        // The age_limit_tips toast and the disabled confirm button together mean a 16-year
        // birthday cannot be sent from this page.
        assertEquals(guide.getString(StringIds.age_limit_tips), ShadowToast.getTextOfLatestToast());
        View confirmButton = guide.findViewById(ViewIds.confirm_button);
        assertFalse(confirmButton.isEnabled());
    }

    /** A registration the backend refuses (under 18 there) closes the loading dialog and shows the backend's reason. */
    @Test
    public void refusedRegistrationClosesLoading() throws Exception {
        AppTestSupport.login("2015550203");
        guideAtBaseInfo();
        // Filling the shared GuideUploadData singleton directly skips the picker's age check, so
        // the under-18 birthday reaches the backend.
        GuideUploadData.getInstance().sex = 1;
        GuideUploadData.getInstance().user_nickname = "Lee";
        GuideUploadData.getInstance().birthday = (Calendar.getInstance().get(Calendar.YEAR) - 16) + "-01-01";
        // Posting page 2 with finishFromCommonBaseInfoPage set starts the upload.
        GuideWrapPosition done = new GuideWrapPosition(2);
        done.finishFromCommonBaseInfoPage = true;
        EventBus.getDefault().post(done);
        GuideUploadData.clean(); // the request holds what it sends
        // The loading dialog is captured right after the post; the test waits up to 10 s for it to
        // hide, then expects the backend's refusal text as the latest toast.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.idleUntil(() -> !loading.isShowing(), 10000);
        assertEquals("You must be at least 18", ShadowToast.getTextOfLatestToast());
    }
}
