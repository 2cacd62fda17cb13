/*
 * Opens the post's image list at index 1, the second image. Before that it pauses the adapter's
 * video and clears voice playback, and it resumes the video when the preview reports back. The
 * images come from the holder's currentBean rather than the tapped view, and the preview's result
 * value is not used.
 */
package app.adapter;

import android.view.View;

import app.base.ResultCallback;
import com.galnovo.dynamic.activity.AbsDynamicActivity;

public class ThumbsIndexOneClickListener implements View.OnClickListener {
  public final DynamicFeedAdapter2.ImageViewHolder itemHolder;

  public ThumbsIndexOneClickListener(DynamicFeedAdapter2.ImageViewHolder itemHolder, DynamicFeedAdapter2 dynamicFeedAdapter2) {
    this.itemHolder = itemHolder;
  }

  @Override
  public void onClick(View v) {
    itemHolder.adapter.pauseVideo();
    DynamicFeedAdapter2.clearVoicePlaying(itemHolder.adapter);

    AbsDynamicActivity activity = (AbsDynamicActivity) itemHolder.adapter.activity;
    activity.previewImages(itemHolder.currentBean.getThumbs(), 1, new ResultCallback() {
      @Override
      public void onResult(Object result) {
        Boolean res = (Boolean) result;
        itemHolder.adapter.resumeVideo();
      }
    });
  }
}
