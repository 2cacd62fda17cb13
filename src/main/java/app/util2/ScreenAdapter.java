/*
 * Rescales a view tree laid out for a design canvas so it fits the real screen. scaleView recurses
 * through every descendant, scaling text by textScale and sizes, paddings and margins by the
 * screenWidth/designWidth and screenHeight/designHeight ratios. All static fields must be set
 * before the first call, and scaleView does nothing while either screen dimension is below 1.
 */
package app.util2;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScreenAdapter {
  public static int screenWidth;
  public static int screenHeight;
  public static int designWidth;
  public static int designHeight;
  public static double textScale;

  /**
   * Each call scales the current values again, so calling this twice on one tree scales it twice.
   */
  public static void scaleView(View view) {
    if (view == null || screenWidth < 1 || screenHeight < 1) return;

    if (view instanceof TextView) {
      TextView tv = (TextView) view;
      double textSize = tv.getTextSize();
      // A raw text size of exactly 39 px is replaced by 30 px before scaling.
      if (textSize == 39) textSize = 30;
      double ts = textSize * textScale;
      tv.setIncludeFontPadding(false);
      tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ts);
    }
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params != null) {
      // Only positive fixed sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative constants
      // and stay as they are.
      if (params.width > 0) {
        params.width = scaleWidth(params.width);
      }
      if (params.height > 0) {
        params.height = scaleHeight(params.height);
      }
    }
    int pl = scaleWidth(view.getPaddingLeft());
    int pt = scaleHeight(view.getPaddingTop());
    int pr = scaleWidth(view.getPaddingRight());
    int pb = scaleHeight(view.getPaddingBottom());
    view.setPadding(pl, pt, pr, pb);
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      if (mp != null) {
        mp.leftMargin = scaleWidth(mp.leftMargin);
        mp.topMargin = scaleHeight(mp.topMargin);
        mp.rightMargin = scaleWidth(mp.rightMargin);
        mp.bottomMargin = scaleHeight(mp.bottomMargin);
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup pv = (ViewGroup) view;
      int count = pv.getChildCount();
      for (int i = 0; i < count; i++) {
        View cv = pv.getChildAt(i);
        if (cv != null) scaleView(cv);
      }
    }
  }

  /**
   * Values below 2 pass through unchanged. Otherwise integer division truncates, e.g. 100 with a
   * 1080 screen and a 720 design gives 100*1080/720 = 150.
   */
  public static int scaleWidth(int number) {
    if (number < 2) return number;
    return number * screenWidth / designWidth;
  }

  public static int scaleHeight(int number) {
    if (number < 2) return number;
    return number * screenHeight / designHeight;
  }
}
