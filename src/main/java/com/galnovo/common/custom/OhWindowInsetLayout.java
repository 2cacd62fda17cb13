/*
 * A FrameLayout that gives each child its own adjusted copy of the window insets. A
 * WindowInsetsHandler is built with this view as its consumer. A bottom inset at or above the
 * handler's keyboard threshold is recorded as the keyboard inset, tagged on the view, and zeroed
 * in what the children receive. The return value reports whether any child consumed its insets.
 * Insets are requested again when the view is attached and when the configuration changes.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import insets.InsetsConsumer;
import insets.KeyboardInsetContainer;

import app.chat.util.NotchUtils;
import app.util2.PermissionConstants;
import app.util2.TouchAreaHelper;
import app.util2.WindowInsetsHandler;

import app.res5.ResourceIds;

public class OhWindowInsetLayout extends FrameLayout implements InsetsConsumer {
    /**
     * Public, and read throughout the dispatch for its count, keyboardThreshold and helper
     * methods.
     */
    public WindowInsetsHandler mQMUIWindowInsetHelper;

    @Override
    public boolean applySystemWindowInsets21(Object obj) {
        // Stays false when there are no system window insets or no eligible children, so the
        // insets are reported as unconsumed.
        boolean consumed = false;
        // Two dispatch paths, as WindowInsetsHandler listens: framework WindowInsets from API 28,
        // otherwise the compat wrapper WindowInsetsCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = (WindowInsets) obj;
            // The helper's counter is raised for the whole dispatch and lowered at the end.
            // resetChildren(this) runs only when it reads 1 after the increment.
            this.mQMUIWindowInsetHelper.count++;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (this.mQMUIWindowInsetHelper.count == 1) {
                    this.mQMUIWindowInsetHelper.resetChildren(this);
                }
                // Children get insets with the display cutout already consumed.
                insets = insets.consumeDisplayCutout();
            }
            // With no system window insets, no child is dispatched and the keyboard inset and tag
            // keep their previous values.
            if (insets.hasSystemWindowInsets()) {
                boolean keyboardConsumed;
                // A large enough bottom inset is treated as the keyboard and consumed here
                if (insets.getSystemWindowInsetBottom() >= this.mQMUIWindowInsetHelper.keyboardThreshold && this.mQMUIWindowInsetHelper.supportsKeyboardInset(this)) {
                    // A layout that implements KeyboardInsetContainer takes the value itself.
                    // Otherwise the value goes to TouchAreaHelper.setKeyboardInset with this view.
                    if (this instanceof KeyboardInsetContainer) {
                        ((KeyboardInsetContainer) this).setKeyboardInset(insets.getSystemWindowInsetBottom());
                    } else {
                        TouchAreaHelper.setKeyboardInset(this, insets.getSystemWindowInsetBottom());
                    }
                    // Marks this view as the keyboard area consumer. The other branch clears the
                    // tag, so the mark does not stay once the bottom inset drops below the
                    // threshold.
                    setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, WindowInsetsHandler.keyboardAreaTag);
                    keyboardConsumed = true;
                } else {
                    // The keyboard inset is reset to 0 when the bottom inset is too small or the
                    // handler reports no keyboard support.
                    if (this instanceof KeyboardInsetContainer) {
                        ((KeyboardInsetContainer) this).setKeyboardInset(0);
                    } else {
                        TouchAreaHelper.setKeyboardInset(this, 0);
                    }
                    setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, null);
                    keyboardConsumed = false;
                }
                // Children for which needsInsetPadding returns true receive no insets from this layout.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (!WindowInsetsHandler.needsInsetPadding(child)) {
                        // When the keyboard inset was consumed above, children get a bottom of 0
                        // so the space is not applied twice. A new Rect per child keeps anything
                        // consumeEdgeInsets does to it from reaching the next child.
                        Rect rect = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                                insets.getSystemWindowInsetRight(), keyboardConsumed ? 0 : insets.getSystemWindowInsetBottom());
                        this.mQMUIWindowInsetHelper.consumeEdgeInsets(child, rect);
                        // replaceSystemWindowInsets keeps the rest of the insets and swaps in this
                        // child's rectangle.
                        WindowInsets childInsets = child.dispatchApplyWindowInsets(insets.replaceSystemWindowInsets(rect));
                        // Every child is dispatched before the OR is evaluated, so a child that
                        // consumed its insets does not stop the later ones.
                        consumed = consumed || childInsets.isConsumed();
                    }
                }
            }
            // Runs whether or not system window insets were present, which keeps the counter
            // balanced across dispatches.
            this.mQMUIWindowInsetHelper.count--;
        } else {
            // This path has no counter, no resetChildren call and no cutout consumption.
            WindowInsetsCompat insetsCompat = (WindowInsetsCompat) obj;
            // Insets.NONE equality checks all four sides, so any nonzero side enters this branch.
            if (!insetsCompat.getSystemWindowInsets().equals(Insets.NONE)) {
                boolean keyboardConsumed;
                if (insetsCompat.getSystemWindowInsetBottom() >= this.mQMUIWindowInsetHelper.keyboardThreshold && this.mQMUIWindowInsetHelper.supportsKeyboardInset(this)) {
                    if (this instanceof KeyboardInsetContainer) {
                        ((KeyboardInsetContainer) this).setKeyboardInset(insetsCompat.getSystemWindowInsetBottom());
                    } else {
                        TouchAreaHelper.setKeyboardInset(this, insetsCompat.getSystemWindowInsetBottom());
                    }
                    setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, WindowInsetsHandler.keyboardAreaTag);
                    keyboardConsumed = true;
                } else {
                    if (this instanceof KeyboardInsetContainer) {
                        ((KeyboardInsetContainer) this).setKeyboardInset(0);
                    } else {
                        TouchAreaHelper.setKeyboardInset(this, 0);
                    }
                    setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, null);
                    keyboardConsumed = false;
                }
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (!WindowInsetsHandler.needsInsetPadding(child)) {
                        int left = insetsCompat.getSystemWindowInsetLeft();
                        int right = insetsCompat.getSystemWindowInsetRight();
                        // In landscape, keep the children clear of the display cutout on the sides
                        if ((PermissionConstants.isMiuiRom() || PermissionConstants.isHuaweiRom()) && NotchUtils.hasNotch(this)
                                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            left = Math.max(left, NotchUtils.hasNotch(this) ? NotchUtils.safeInsets(this).left : 0);
                            right = Math.max(right, NotchUtils.hasNotch(this) ? NotchUtils.safeInsets(this).right : 0);
                        }
                        Rect rect = new Rect(left, insetsCompat.getSystemWindowInsetTop(), right, keyboardConsumed ? 0 : insetsCompat.getSystemWindowInsetBottom());
                        this.mQMUIWindowInsetHelper.consumeEdgeInsets(child, rect);
                        // The builder picks its API 29 or older form itself.
                        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insetsCompat);
                        builder.setSystemWindowInsets(Insets.of(rect.left, rect.top, rect.right, rect.bottom));
                        WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(child, builder.build());
                        // The compat dispatch result is null-checked before isConsumed is read.
                        consumed = consumed || (childInsets != null && childInsets.isConsumed());
                    }
                }
            }
        }
        return consumed;
    }

    public OhWindowInsetLayout(Context context) {
        this(context, null);
    }

    public OhWindowInsetLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OhWindowInsetLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Created before any insets can arrive, because every dispatch path dereferences it.
        this.mQMUIWindowInsetHelper = new WindowInsetsHandler(this, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a fresh insets pass as soon as the view is in a window.
        requestApplyInsets();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rotation can change the edge insets, and the landscape check depends on orientation, so
        // insets are reapplied.
        requestApplyInsets();
    }

    @Override
    public boolean fitSystemWindows(Rect rect) {
        return super.fitSystemWindows(rect);
    }

    @Override
    public boolean applySystemWindowInsets19(Rect rect) {
        // The Rect-based dispatch is delegated entirely to the handler, with this layout passed
        // in.
        return this.mQMUIWindowInsetHelper.dispatchInsets(this, rect);
    }
}
