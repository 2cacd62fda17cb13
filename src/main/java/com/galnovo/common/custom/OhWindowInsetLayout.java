package com.galnovo.common.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import c0.c_2;

import j0.p_2;
import j0.v_2;

import app.base.d_2;
import app.base.e_2;

import app.util2.b0_2;
import app.util2.d0_2;
import app.util2.x_2;
import app.util2.z_2;

import app.res5.ResourceIds;

public class OhWindowInsetLayout extends FrameLayout implements e_2 {
    public d0_2 mQMUIWindowInsetHelper;

    @Override
    public boolean applySystemWindowInsets21(Object obj) {
        boolean consumed = false;
        // Two dispatch paths: framework WindowInsets when z_2.f() holds, otherwise the compat
        // wrapper v_2.
        if (z_2.f()) {
            WindowInsets insets = (WindowInsets) obj;
            // The helper's counter c is raised for the whole dispatch and lowered at the end.
            // c(this) runs only when it reads 1 after the increment.
            this.mQMUIWindowInsetHelper.c++;
            if (z_2.f()) {
                if (this.mQMUIWindowInsetHelper.c == 1) {
                    this.mQMUIWindowInsetHelper.c(this);
                }
                // Children receive these insets with the display cutout removed.
                insets = insets.consumeDisplayCutout();
            }
            if (insets.hasSystemWindowInsets()) {
                boolean keyboardConsumed;
                // A large enough bottom inset is treated as the keyboard and consumed here
                if (insets.getSystemWindowInsetBottom() >= this.mQMUIWindowInsetHelper.a && this.mQMUIWindowInsetHelper.f(this)) {
                    if (this instanceof d_2) {
                        ((d_2) this).a(insets.getSystemWindowInsetBottom());
                    } else {
                        b0_2.c(this, insets.getSystemWindowInsetBottom());
                    }
                    // The tag records whether the keyboard area was consumed in the latest pass.
                    // It is reset to null otherwise.
                    setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, d0_2.d);
                    keyboardConsumed = true;
                } else {
                    if (this instanceof d_2) {
                        ((d_2) this).a(0);
                    } else {
                        b0_2.c(this, 0);
                    }
                    setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, null);
                    keyboardConsumed = false;
                }
                // Children for which d0_2.e returns true receive no insets from this layout.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (!d0_2.e(child)) {
                        // When the keyboard inset was consumed above, children get a bottom of 0
                        // so the space is not applied twice. A new Rect per child keeps anything a
                        // does to it from reaching the next child.
                        Rect rect = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                                insets.getSystemWindowInsetRight(), keyboardConsumed ? 0 : insets.getSystemWindowInsetBottom());
                        this.mQMUIWindowInsetHelper.a(child, rect);
                        // Only the system window insets are replaced; other inset types pass
                        // through unchanged.
                        WindowInsets childInsets = child.dispatchApplyWindowInsets(insets.replaceSystemWindowInsets(rect));
                        // The result is true if any child consumed its insets. It stays false when
                        // there are no system window insets.
                        consumed = consumed || childInsets.isConsumed();
                    }
                }
            }
            this.mQMUIWindowInsetHelper.c--;
        } else {
            v_2 insetsCompat = (v_2) obj;
            if (!insetsCompat.g().equals(c_2.e)) {
                boolean keyboardConsumed;
                if (insetsCompat.c() >= this.mQMUIWindowInsetHelper.a && this.mQMUIWindowInsetHelper.f(this)) {
                    if (this instanceof d_2) {
                        ((d_2) this).a(insetsCompat.c());
                    } else {
                        b0_2.c(this, insetsCompat.c());
                    }
                    setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, d0_2.d);
                    keyboardConsumed = true;
                } else {
                    if (this instanceof d_2) {
                        ((d_2) this).a(0);
                    } else {
                        b0_2.c(this, 0);
                    }
                    setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, null);
                    keyboardConsumed = false;
                }
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (!d0_2.e(child)) {
                        int left = insetsCompat.d();
                        int right = insetsCompat.e();
                        // In landscape, keep the children clear of the display cutout on the sides
                        if ((x_2.e() || x_2.d()) && z_2.e(this)
                                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            // Each side takes the larger of the system inset and the cutout edge,
                            // so neither one is undercut.
                            left = Math.max(left, z_2.e(this) ? z_2.d(this).left : 0);
                            right = Math.max(right, z_2.e(this) ? z_2.d(this).right : 0);
                        }
                        Rect rect = new Rect(left, insetsCompat.f(), right, keyboardConsumed ? 0 : insetsCompat.c());
                        this.mQMUIWindowInsetHelper.a(child, rect);
                        v_2.c_2 builder;
                        // API 29 and above use builder b_2; older versions use a_2.
                        if (Build.VERSION.SDK_INT >= 29) {
                            builder = new v_2.b_2(insetsCompat);
                        } else {
                            builder = new v_2.a_2(insetsCompat);
                        }
                        builder.c(c_2.a(rect.left, rect.top, rect.right, rect.bottom));
                        v_2 childInsets = p_2.c(child, builder.a());
                        // A null result from a child counts as not consumed.
                        consumed = consumed || (childInsets != null && childInsets.i());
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
        // The same view is passed as both arguments.
        this.mQMUIWindowInsetHelper = new d0_2(this, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a fresh inset pass once attached, because insets sent before attachment are not
        // received.
        requestApplyInsets();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-dispatches so the landscape-only cutout handling is applied after a rotation.
        requestApplyInsets();
    }

    @Override
    public boolean fitSystemWindows(Rect rect) {
        return super.fitSystemWindows(rect);
    }

    @Override
    public boolean applySystemWindowInsets19(Rect rect) {
        // Inset handling on this path is left entirely to the helper.
        return this.mQMUIWindowInsetHelper.b(this, rect);
    }
}
