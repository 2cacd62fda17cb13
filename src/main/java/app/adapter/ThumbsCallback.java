/*
 * When an image preview reports back, resumes the video of the adapter behind the holder, whatever
 * result it receives.
 */
package app.adapter;

import app.base.ResultCallback;

public class ThumbsCallback extends ResultCallback {
  public final ThumbsDialogCallback holder;

  public ThumbsCallback(ThumbsDialogCallback holder) {
    this.holder = holder;
  }

  @Override
  public void onResult(Object result) {
    Boolean res = (Boolean) result;
    holder.itemHolder.adapter.resumeVideo();
  }
}
