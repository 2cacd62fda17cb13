/*
 * Opens the post's image preview at the selected index, after pausing the adapter's video and
 * clearing voice playback. ThumbsCallback resumes the video once the preview reports back.
 */
package app.adapter;

import app.base.SelectionListener;
import com.galnovo.dynamic.activity.AbsDynamicActivity;

public class ThumbsDialogCallback implements SelectionListener {

  public final DynamicFeedAdapter2.ImageViewHolder itemHolder;

  public ThumbsDialogCallback(DynamicFeedAdapter2.ImageViewHolder itemHolder, DynamicFeedAdapter2 dynamicFeedAdapter2) {
    this.itemHolder = itemHolder;
  }

  @Override
  public void onSelected(Object item, int index) {
    // The item must be a String, or this cast throws; only the index chooses which image opens.
    String s = (String) item;
    itemHolder.adapter.pauseVideo();
    DynamicFeedAdapter2.clearVoicePlaying(itemHolder.adapter);
    AbsDynamicActivity activity = (AbsDynamicActivity) itemHolder.adapter.activity;
    activity.previewImages(itemHolder.currentBean.getThumbs(), index, new ThumbsCallback(this));
  }
}
