package app.util2;

import android.view.View;

/**
 * Utility helper for moving a {@link View} around using
 * {@link View#offsetLeftAndRight(int)} and {@link View#offsetTopAndBottom(int)}.
 * <p>
 * Also the setting of absolute offsets (similar to translationX/Y), rather than additive
 * offsets.
 */
public class ViewOffsetHelper {

  public final View view;

  public int layoutTop;
  public int layoutLeft;
  public int offsetTop;
  public int offsetLeft;

  public boolean verticalOffsetEnabled = true;
  public boolean horizontalOffsetEnabled = true;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  /**
   * Call after each layout, because layout moves the view back to its laid-out position. The
   * offsets are then reapplied on top of it.
   */
  public void onViewLayout() {
    // Now grab the intended top
    this.layoutTop = this.view.getTop();
    this.layoutLeft = this.view.getLeft();

    // And offset it as needed
    updateOffsets();
  }

  public final void updateOffsets() {
    View v = this.view;
    // The delta is measured from the current position, so repeated calls do not add up. For
    // example, layoutTop 100, top 110 and offsetTop 30 move the view by 20.
    int topDelta = this.offsetTop - (v.getTop() - this.layoutTop);
    v.offsetTopAndBottom(topDelta);

    v.offsetLeftAndRight(this.offsetLeft - (v.getLeft() - this.layoutLeft));
  }

  public boolean setTopAndBottomOffset(int offset) {
    // Returns false when this axis is disabled or the offset is unchanged.
    if (this.verticalOffsetEnabled && this.offsetTop != offset) {
      this.offsetTop = offset;
      updateOffsets();
      return true;
    }
    return false;
  }

  public boolean setLeftAndRightOffset(int offset) {
    if (this.horizontalOffsetEnabled && this.offsetLeft != offset) {
      this.offsetLeft = offset;
      updateOffsets();
      return true;
    }
    return false;
  }

}
