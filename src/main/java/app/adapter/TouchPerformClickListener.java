/*
 * Turns a finger lift on the watched view into a click on targetView. It returns false, so the
 * touched view still handles the event itself.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public class TouchPerformClickListener implements View.OnTouchListener {

  public final View targetView;

  public TouchPerformClickListener(DynamicFeedAdapter2.ImageViewHolder itemHolder, DynamicFeedAdapter2 dynamicFeedAdapter2, View targetView) {
    this.targetView = targetView;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      this.targetView.performClick();
    }
    return false;
  }
}
