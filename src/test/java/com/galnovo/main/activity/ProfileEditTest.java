/*
 * Edits my own profile end to end: UI actions in the app's screens must show up in the editable
 * profile that User.GetUserEditBase returns. Tests reach the screens from the Me tab or by
 * building MyInfoEditActivity directly, then open rows with clickRow and find dialogs by fragment
 * tag. The shared helpers editBase, until, voiceRecorder, birthdayPicker, pickDate and shown set
 * up each case. Backend checks poll through until, because saves happen asynchronously.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.chat.MainMeViewHolder;
import app.dynamic.voice2.VoiceRecordDialog;
import app.res5.UserSession;
import testing.AppTest;
import testing.AppTestSupport;

/** Editing my profile: the Me tab's basic info (languages through User.SetAuthInfo, the nickname through
 *  NameEditActivity) and the voice intro recorded, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileEditTest extends AppTest {
    /**
     * Reads the current session's editable profile; the response is an array whose first object
     * holds the fields.
     */
    static JSONObject editBase() throws Exception {
        return JSON.parseArray(AppTestSupport.call("User.GetUserEditBase", "uid", UserSession.getInstance().getUid(),
                "token", UserSession.getInstance().getToken())).getJSONObject(0);
    }

    /**
     * Polls a condition that may throw checked exceptions, such as backend calls, for up to 10
     * seconds. Any exception is wrapped in an AssertionError so the lambda fits idleUntil and a
     * failing call fails the test.
     */
    static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        AppTestSupport.idleUntil(() -> {
            try {
                return done.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
    }

    /** Taps my info's row with this id. */
    static void clickRow(MyInfoEditActivity edit, int id) throws Exception {
        // Scans every item, so the last row whose id matches wins. The id must be present in the
        // list.
        int row = -1;
        for (int i = 0; i < edit.getAdapter().getItems().size(); i++) {
            if (Integer.valueOf(id).equals(edit.getAdapter().getItems().get(i).getMId())) row = i;
        }
        // Rows off screen have no view holder, so the list is scrolled to the row first and the
        // holder is awaited before the click.
        RecyclerView list = edit.findViewById(res.R.id.my_info_edit_activity_recyclerView);
        list.scrollToPosition(row);
        final int pos = row;
        AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null, 5000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** The Me tab's edit button opens the basic info; languages and a new nickname reach the backend. */
    @Test
    public void basicInfoFromMeTab() throws Exception {
        MainActivity main = MainScreenTest.startMain("15550007901");
        MainMeViewHolder page = MePageTest.openMe(main);
        // Drains the started-activity queue so that the next nextStartedActivity returns the
        // intent from the edit button, not one opened while main started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        page.getEditButton().performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(PersonalInformationActivityV2.class.getName(), next.getComponent().getClassName());
        PersonalInformationActivityV2 info = Robolectric.buildActivity(PersonalInformationActivityV2.class, next).setup().get();
        // editBean is set once the profile has loaded, and the rows that follow depend on it.
        AppTestSupport.idleUntil(() -> info.editBean != null, 10000);

        info.mLanguage.performClick();
        AppTestSupport.idleUntil(() -> info.getSupportFragmentManager().findFragmentByTag("languages") != null
                && ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("languages")).getDialog() != null, 5000);
        android.app.Dialog dialog = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("languages")).getDialog();
        // The second item (index 1) is picked, and its title is read first so that the backend
        // check can look for that text.
        ViewGroup items = dialog.findViewById(app.res3.ViewIds.my_info_edit_check_box_list_dialog_check_box_items_container);
        String picked = ((android.widget.TextView) items.getChildAt(1).findViewById(app.res3.ViewIds.single_check_box_item_title))
                .getText().toString();
        items.getChildAt(1).performClick();
        dialog.findViewById(app.res3.ViewIds.my_info_edit_check_box_list_dialog_submit_button).performClick();
        // Submitting the dialog sends the choice, and the test passes once the backend language
        // array contains the picked title.
        until(() -> editBase().getJSONArray("language").toString().contains(picked));

        info.mNickName.performClick();
        next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(NameEditActivity.class.getName(), next.getComponent().getClassName());
        NameEditActivity name = Robolectric.buildActivity(NameEditActivity.class, next).setup().get();
        ((EditText) name.findViewById(com.galnovo.main.R.id.name_edit_activity_name_editText)).setText("Marco Polo");
        // Going back saves the name: the info page's nickname row must show it, and the backend
        // must then return it.
        name.findViewById(com.galnovo.main.R.id.name_edit_activity_back_button).performClick();
        until(() -> "Marco Polo".contentEquals(info.mNickName.getText()));
        assertEquals("Marco Polo", editBase().getString("user_nickname"));
    }

    /** My info's voice intro row, tapped: the recorder it opens. */
    static VoiceRecordDialog voiceRecorder(String mobile) throws Exception {
        AppTestSupport.login(mobile);
        // Storage and audio permissions are granted before the activity is built so that recording
        // starts without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> edit.getEditInfo() != null && edit.getAdapter().getItems() != null, 15000);
        // Row id 3 opens the voice recorder dialog.
        clickRow(edit, 3);
        String tag = "MyInfoEditVoiceShowV2DialogFragment";
        // recordButton becomes non-null only once the dialog's views are bound, so the wait covers
        // more than the fragment being added.
        AppTestSupport.idleUntil(() -> edit.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((VoiceRecordDialog) edit.getSupportFragmentManager().findFragmentByTag(tag)).recordButton != null, 5000);
        return (VoiceRecordDialog) edit.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The voice intro row: record (the device writes the sound), save; the file is uploaded and kept as my intro. */
    @Test
    public void voiceIntroIsRecordedUploadedAndSaved() throws Exception {
        VoiceRecordDialog voice = voiceRecorder("15550007902");
        // The first tap starts recording.
        voice.recordButton.performClick();
        // the microphone's part: sound at the path the app set
        java.nio.file.Files.write(new File(voice.recorder.outputPath).toPath(), new byte[4044]);
        // At least 4 seconds are recorded, above the 3-second minimum that
        // voiceUnderThreeSecondsIsTooShort exercises.
        AppTestSupport.idleUntil(() -> voice.recordedSeconds >= 4, 10000);
        // The second tap stops recording, and only then must the confirm button be visible.
        voice.recordButton.performClick();
        assertEquals(View.VISIBLE, voice.confirmButton.getVisibility());
        voice.confirmButton.performClick();
        // The saved intro becomes an uploaded file path containing /files/, and the stored
        // voice_length is at least the 4 recorded seconds.
        until(() -> editBase().getString("voice_introduction").contains("/files/"));
        assertTrue(editBase().getIntValue("voice_length") >= 4);
    }

    /** A recording stopped before 3 seconds is too short: it goes on, and nothing can be saved yet. */
    @Test
    public void voiceUnderThreeSecondsIsTooShort() throws Exception {
        VoiceRecordDialog voice = voiceRecorder("15550007906");
        voice.recordButton.performClick();
        AppTestSupport.idleUntil(() -> voice.recordedSeconds >= 1, 10000);
        // Stopping at 1 second shows the too-short toast. Recording stays on (isRecording is true)
        // and confirm stays GONE.
        voice.recordButton.performClick();
        String tooShort = app.util2.StringResolver.resolve(app.res2.StringResources.im_record_audio_too_short);
        AppTestSupport.idleUntil(() -> tooShort.equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 5000);
        assertTrue(voice.isRecording);
        assertEquals(View.GONE, voice.confirmButton.getVisibility());
    }

    /** Cancel while recording closes the recorder and stops the microphone. */
    @Test
    public void cancelWhileRecordingStopsTheMicrophone() throws Exception {
        VoiceRecordDialog voice = voiceRecorder("15550007907");
        voice.recordButton.performClick();
        AppTestSupport.idleUntil(() -> voice.recordedSeconds >= 1, 10000);
        // Cancel must leave the underlying AudioRecord in RECORDSTATE_STOPPED.
        voice.findViewById(app.res2.ViewIds.btn_cancel).performClick();
        assertEquals(android.media.AudioRecord.RECORDSTATE_STOPPED, voice.recorder.recorder.getRecordingState());
    }

    /** Play, pause, record more, play again: the audition plays the longer recording, not the paused one. */
    @Test
    public void playAfterRecordingMorePlaysTheNewRecording() throws Exception {
        VoiceRecordDialog voice = voiceRecorder("15550007908");
        // Every media source reports a 60000 ms duration, so playback is still running when the
        // test pauses it.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        voice.recordButton.performClick();
        AppTestSupport.idleUntil(() -> voice.recordedSeconds >= 3, 10000);
        voice.recordButton.performClick();
        // Tapping playLayout starts playback once, and the next tap pauses it.
        voice.playLayout.performClick();
        AppTestSupport.idleUntil(() -> voice.player.isPlaying(), 5000);
        voice.playLayout.performClick();
        // Recording resumes until at least 4 seconds, making a longer file than the one that was
        // paused.
        voice.recordButton.performClick();
        AppTestSupport.idleUntil(() -> voice.recordedSeconds >= 4, 10000);
        voice.recordButton.performClick();
        voice.playLayout.performClick();
        // After the third play tap, the player's data source must be the current audioFile path.
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(voice.audioFile.getAbsolutePath()),
                shadowOf(voice.player.mediaPlayer).getDataSource());
    }

    /** My info's first row opens the personal information page; its age row opens the date picker. */
    static android.app.Dialog birthdayPicker(String mobile) throws Exception {
        // Sets sex and a stored birthday of 1990-01-01, then logs in again.
        // underageBirthdayIsRefused relies on that stored value.
        JSONObject me = AppTestSupport.login(mobile);
        AppTestSupport.call("User.SetUserRegExtra", "uid", me.getString("id"), "token", me.getString("token"),
                "sex", "1", "birthday", "1990-01-01");
        AppTestSupport.login(mobile);
        MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> edit.getEditInfo() != null && edit.getAdapter().getItems() != null, 15000);
        // Row id 1 must open PersonalInformationActivity, which is built from the captured intent.
        clickRow(edit, 1);
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(PersonalInformationActivity.class.getName(), next.getComponent().getClassName());
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class, next).setup().get();
        info.findViewById(com.galnovo.main.R.id.personal_information_activity_age_item).performClick();
        // The date picker is taken as the most recently shown dialog.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /**
     * The DatePicker is the first child of the confirm button's grandparent. The month is 0-based
     * as in DatePicker.updateDate, so (1995, 5, 15) is saved as 1995-06-15.
     */
    static void pickDate(android.app.Dialog picker, int year, int month, int day) {
        ((android.widget.DatePicker) ((ViewGroup) picker.findViewById(app.res5.ResourceIds.btn_confirm).getParent().getParent())
                .getChildAt(0)).updateDate(year, month, day);
        picker.findViewById(app.res5.ResourceIds.btn_confirm).performClick();
    }

    @Test
    public void birthdayFromPersonalInformation() throws Exception {
        pickDate(birthdayPicker("15550007903"), 1995, 5, 15);
        // The backend birthday must become 1995-06-15, one month past the 0-based 5 that was
        // passed.
        until(() -> "1995-06-15".equals(editBase().getString("birthday")));
    }

    @Test
    public void underageBirthdayIsRefused() throws Exception {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // January 1 of the year ten years back is under 18. The toast refuses it, and the backend
        // keeps 1990-01-01.
        pickDate(birthdayPicker("15550007904"), now.get(java.util.Calendar.YEAR) - 10, 0, 1);
        AppTestSupport.idleUntil(() -> "You must be at least 18".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals("1990-01-01", editBase().getString("birthday"));
    }

    /**
     * Waits for the fragment with this tag and for its Dialog, which exists only once the fragment
     * is shown.
     */
    static DialogFragment shown(MyInfoEditActivity edit, String tag) throws Exception {
        AppTestSupport.idleUntil(() -> edit.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null, 5000);
        return (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** My info's pickers: the height sheet and the occupation list save what was picked. */
    @Test
    public void heightAndOccupationPickersSave() throws Exception {
        AppTestSupport.login("15550007905");
        MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> edit.getEditInfo() != null && edit.getAdapter().getItems() != null, 15000);
        // Row id 5 opens the height sheet; dismissing it after typing 182 must store a height of
        // 182.
        clickRow(edit, 5);
        DialogFragment height = shown(edit, "height");
        ((EditText) height.getDialog().findViewById(app.res3.ViewIds.height_edittext)).setText("182");
        height.dismiss();
        until(() -> editBase().getIntValue("height") == 182);

        // Row id 11 opens the occupation list. The third item (index 2) is picked, and the backend
        // occupation name must equal its title.
        clickRow(edit, 11);
        android.app.Dialog occupations = shown(edit, "occupations").getDialog();
        ViewGroup items = occupations.findViewById(app.res3.ViewIds.my_info_edit_check_box_list_dialog_check_box_items_container);
        String picked = ((android.widget.TextView) items.getChildAt(2).findViewById(app.res3.ViewIds.single_check_box_item_title))
                .getText().toString();
        items.getChildAt(2).performClick();
        occupations.findViewById(app.res3.ViewIds.my_info_edit_check_box_list_dialog_submit_button).performClick();
        until(() -> editBase().getJSONObject("occupation") != null && picked.equals(editBase().getJSONObject("occupation").getString("name")));
    }
}
