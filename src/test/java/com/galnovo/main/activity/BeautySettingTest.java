package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.galnovo.beauty.FURenderer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.res3.ViewIds;
import testing.AppTestSupport;

/** The beauty settings (Me tab item 12): a slider moves the renderer's parameter, save keeps it for the next start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautySettingTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void host() {
        AppTestSupport.host();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** A finger put down and lifted at fraction f of the bar's track. */
    static void slide(SeekBar bar, float f) {
        float x = bar.getPaddingLeft() + f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void blurLevelSliderSetsTheRendererAndSaves() throws Exception {
        AppTestSupport.login("5550109071");
        BeautySettingActivity a = Robolectric.buildActivity(BeautySettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeautySettingActivity.class)).setup().get();
        a.findViewById(ViewIds.beauty_box_blur_level).performClick();
        SeekBar bar = a.findViewById(ViewIds.beauty_seek_bar);
        AppTestSupport.idleUntil(() -> bar.getWidth() > 0, 5000);
        slide(bar, 0.5f);
        float level = bar.getProgress() / 100f;
        assertNotEquals(1.0f, level, 0.01f);
        assertEquals(level, FURenderer.blurLevel, 0.001f);
        assertTrue(a.findViewById(ViewIds.tv_save).isEnabled());
        a.findViewById(ViewIds.tv_save).performClick();
        AppTestSupport.idleUntil(a::isFinishing, 5000);
        assertEquals(level, app.util2.AppPrefs.get().prefs.getFloat("Blur_Level", 1.0f), 0.001f);
    }
}
