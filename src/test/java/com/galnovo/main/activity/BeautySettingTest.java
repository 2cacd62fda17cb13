/*
 * A Robolectric test that starts the main screen for a signed-in number, opens the Me tab and
 * clicks the list row whose item id is 12. It follows the started intent into the beauty settings
 * screen, feeds a progress of 80 to the slider's change listener and presses save. It then checks
 * that the screen finishes and that the float pref "Heavy_Blur" reads 0.8. The click throttle is
 * reset before each test.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.chat.MainMeViewHolder;
import app.res3.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** Beauty settings, opened from the Me tab's list (item 12): a slider moved and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautySettingTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetClickThrottle();
    }

    @Test
    public void movedSliderIsSaved() throws Exception {
        // Removing the key first means the final 0.8 can only come from this save, not from a
        // value left by an earlier run.
        app.util2.AppPrefs.get().prefs.edit().remove("Heavy_Blur").apply();
        MainActivity main = MainScreenTest.startMain("15550008001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MainMeViewHolder me = MePageTest.openMe(main);
        // This finds the adapter index of the item with id 12. The loop has no bound, so if no
        // item has that id, get ends it with an IndexOutOfBoundsException.
        int row = 0;
        while (me.getAdapter().getItems().get(row).getId() != 12) row++;
        // Draining the started-activity queue drops whatever startMain launched, so the intent
        // read after the click is the one this row starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened
        }
        // Adapter index plus one gives the recycler row. For example, if id 12 is item 5, the
        // click goes to row 6.
        UserListsTest.row(me.getRecyclerView(), row + 1).itemView.performClick(); // row 0 is my card
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(BeautySettingActivity.class.getName(), next.getComponent().getClassName());
        BeautySettingActivity beauty = Robolectric.buildActivity(BeautySettingActivity.class, next).setup().get();
        AppTestSupport.saveScreen(beauty, "beauty");
        SeekBar slider = beauty.findViewById(ViewIds.beauty_seek_bar);
        // The listener is called directly with fromUser true, as a drag would report it. The
        // progress of 80 is what the save turns into the 0.8 checked at the end.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 80, true); // the skin tab's first box
        assertTrue(beauty.findViewById(ViewIds.tv_save).isEnabled());
        beauty.findViewById(ViewIds.tv_save).performClick();
        assertTrue(beauty.isFinishing());
        // The 0.001 tolerance absorbs float rounding in the stored value.
        assertEquals(0.8f, app.util2.AppPrefs.get().prefs.getFloat("Heavy_Blur", 0f), 0.001f);
    }
}
