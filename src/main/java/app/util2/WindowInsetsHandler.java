/*
 * Routes window insets from a root ViewGroup down to its descendants by hand. The constructor puts
 * a listener on the owner that asks the weakly held InsetsConsumer to apply the insets, and
 * consumes them only when it reports success, so the framework stops passing them to children.
 * From API 28 this uses InsetsListener; below that it uses the androidx compat API. dispatchInsets
 * hands a bottom inset of at least keyboardThreshold to the parent as a keyboard inset. It then
 * gives each child that fits system windows the remaining insets as padding, and each excluded
 * child a nested dispatch, with sides trimmed by layout position.
 */
package app.util2;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import insets.InsetsConsumer;
import insets.KeyboardInsetContainer;
import app.base.Validator;
import app.res5.ResourceIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Consume the insets of window that's used for layouting and pass them to decorated views.
 */
public class WindowInsetsHandler {

  /**
   * Held weakly, so once the consumer is collected, both listeners return the insets unconsumed.
   */
  public final WeakReference<InsetsConsumer> insetsListenerRef;

  /**
   * The {@link Rect#bottom} value in insets of equal or greater than this threshold value
   * will be treated as the keyboard area.
   */
  public final int keyboardThreshold;

  /**
   * Marker set under the keyboard-area tag id on a parent that took the keyboard inset; only its
   * identity matters.
   */
  public static final Object keyboardAreaTag = new Object();

  /**
   * Extra ViewGroup types that isExcludedView treats like CoordinatorLayout. The list is static,
   * so additions apply to every handler.
   */
  public static ArrayList<Class<? extends ViewGroup>> excludedGroupTypes = new ArrayList<>();

  public int count = 0;

  public WindowInsetsHandler(ViewGroup owner, InsetsConsumer listener) {
    this.insetsListenerRef = new WeakReference<>(listener);
    // 100 dp in pixels; at density 3 this is about 300 px, so a bottom inset of that size or more
    // counts as keyboard.
    this.keyboardThreshold = DimenUtils.dp2px(100);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      owner.setOnApplyWindowInsetsListener(new InsetsListener(this));
    } else {
      // Compat listener: consumes the insets once the consumer has applied them
      androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(owner, new androidx.core.view.OnApplyWindowInsetsListener(){
        @Override
        public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
          if (WindowInsetsHandler.this.insetsListenerRef.get() == null || !WindowInsetsHandler.this.insetsListenerRef.get().applySystemWindowInsets21(insets)) return insets;

          // Already consumed insets are returned before any further consuming.
          if (insets.isConsumed()) {
            return insets;
          }

          androidx.core.view.WindowInsetsCompat result = insets.consumeSystemWindowInsets();
          // If stable insets remain after consuming system window insets, they are consumed too.
          return result.isConsumed() ? result : result.consumeStableInsets();
        }
      });
    }
  }

  /**
   * Clears the insets on the side opposite to the edge a non-filling child is attached to,
   * judged by its parent constraints in a {@link ConstraintLayout} or by its gravity otherwise.
   */
  public void consumeEdgeInsets(View v, Rect insets) {
    ViewGroup.LayoutParams params = v.getLayoutParams();
    if (params instanceof ConstraintLayout.LayoutParams) {
      ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) params;
      // We only consume edge insets on first side if it's consume by associated edge side.
      if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
        // A WRAP_CONTENT child pinned to the parent's left loses the right inset, and one pinned
        // only to the right loses the left; the left check wins when both are set. The vertical
        // axis works the same way with top and bottom.
        if (lp.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
          insets.right = 0;
        } else if (lp.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
          insets.left = 0;
        }
      }
      if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
        if (lp.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
          insets.bottom = 0;
        } else if (lp.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
          insets.top = 0;
        }
      }
      return;
    }
    // Only FrameLayout params carry gravity; any other type, or FrameLayout's unspecified gravity
    // of -1, is treated as LEFT|TOP.
    int gravity;
    if (params instanceof FrameLayout.LayoutParams) {
      gravity = ((FrameLayout.LayoutParams) params).gravity;
    } else {
      gravity = -1;
    }
    if (gravity == -1) {
      gravity = Gravity.LEFT | Gravity.TOP;
    }
    if (params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
      // START and END mask down to LEFT and RIGHT, so layout direction is ignored.
      // CENTER_HORIZONTAL matches no case and keeps both sides. For example, a WRAP_CONTENT child
      // with BOTTOM|RIGHT keeps its right and bottom insets.
      switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
        case Gravity.LEFT:
          insets.right = 0;
          break;
        case Gravity.RIGHT:
          insets.left = 0;
          break;
      }
    }
    if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
      switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.TOP:
          insets.bottom = 0;
          break;
        case Gravity.BOTTOM:
          insets.top = 0;
          break;
      }
    }
  }

  /**
   * True for InsetsConsumer implementations, CoordinatorLayout, DrawerLayout and any type
   * registered in excludedGroupTypes.
   */
  public static boolean isExcludedView(View v) {
    if (v instanceof InsetsConsumer || v instanceof CoordinatorLayout ||
      v instanceof DrawerLayout) {
      return true;
    }
    for (Class<? extends ViewGroup> type : excludedGroupTypes){
      if (type.isInstance(v)) return true;
    }
    return false;
  }

  /**
   * True for views that neither fit system windows nor are excluded; dispatchInsets leaves exactly
   * these children untouched.
   */
  public static boolean needsInsetPadding(View v) {
    //Exclude views that consume insets
    return !v.getFitsSystemWindows() && !isExcludedView(v);
  }

  /**
   * @return Returns if the insets has been consumed
   */
  public boolean dispatchInsets(ViewGroup parent, Rect insets) {
    // Set only when an excluded child reports consuming its insets; padding a child directly
    // doesn't set it.
    boolean padded = false;
    // This mutates the caller's Rect: bottom is zeroed so children are not also padded by the
    // keyboard height.
    if (insets.bottom >= this.keyboardThreshold && supportsKeyboardInset(parent)) {
      if (parent instanceof KeyboardInsetContainer) {
        ((KeyboardInsetContainer) parent).setKeyboardInset(insets.bottom);
      } else {
        TouchAreaHelper.setKeyboardInset(parent, insets.bottom);
      }
      parent.setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, keyboardAreaTag);
      insets.bottom = 0;
    } else {
      // Otherwise the marker is cleared and the keyboard inset is reset to 0, undoing an earlier
      // dispatch after the keyboard closes.
      parent.setTag(ResourceIds.oh_window_inset_keyboard_area_consumer, null);
      if (parent instanceof KeyboardInsetContainer) {
        ((KeyboardInsetContainer) parent).setKeyboardInset(0);
      } else {
        TouchAreaHelper.setKeyboardInset(parent, 0);
      }
    }
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (!needsInsetPadding(child)) {
        // Each child gets its own copy, so trimming sides for one child leaves siblings and the
        // parent's Rect unchanged.
        Rect childInsets = new Rect(insets);
        consumeEdgeInsets(child, childInsets);
        if (isExcludedView(child)) {
          boolean consumed;
          if (child instanceof InsetsConsumer) {
            consumed = ((InsetsConsumer) child).applySystemWindowInsets19(childInsets);
          } else {
            // Excluded views that aren't InsetsConsumer are CoordinatorLayout, DrawerLayout or
            // excludedGroupTypes entries, all ViewGroups, so the cast holds.
            consumed = dispatchInsets((ViewGroup) child, childInsets);
          }
          if (padded || consumed) {
            padded = true;
          }
          continue;
        }
        // The trimmed insets replace the child's whole padding, and any padding it had before is
        // lost.
        child.setPadding(childInsets.left, childInsets.top, childInsets.right, childInsets.bottom);
      }
    }
    return padded;
  }

  /**
   * Walks the subtree depth-first. A Validator whose validate() returns true stops descent below
   * it; any other view recurses into its children.
   */
  public final void resetChildren(View child) {
    if (child instanceof Validator){
      Validator validator = (Validator) child;
      if (validator.validate()) return;
    }
    if (child instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) child;
      int count = vg.getChildCount();
      for (int i = 0; i < count; i++) {
        resetChildren(vg.getChildAt(i));
      }
    }
  }

  public final boolean supportsKeyboardInset(ViewGroup parent) {
    // A parent opts out when its class carries ExcludeKeyboardInset; the bottom inset is then
    // passed on to its children.
    return parent.getClass().getAnnotation(ExcludeKeyboardInset.class) == null;
  }

}
