package app.adapter;

import android.view.View;

import com.galnovo.dynamic.custorm.DynamicVideoViewContainer;

/**
 * Switches a video row between cover and playback state. Start, resume and first frame hide the
 * cover and play icon and show the mute icon. onStopPlay and onRemoveView bring the cover and
 * play icon back. The visibility checks make repeated events no-ops.
 */
public class VideoPlayEventListener implements DynamicVideoViewContainer.PlayEventListener {
    public final DynamicFeedAdapter2.VideoViewHolder holder;

    public VideoPlayEventListener(DynamicFeedAdapter2.VideoViewHolder videoViewHolder, DynamicFeedAdapter2 dynamicFeedAdapter) {
        this.holder = videoViewHolder;
    }

    @Override
    public void onVideoSize(int width, int height, boolean landscape) {

    }

    @Override
    public void onFirstFrame() {
        if (holder.coverImage != null && holder.coverImage.getVisibility() == View.VISIBLE) {
            holder.coverImage.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.quietIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStartPlay() {
        if (holder.coverImage != null && holder.coverImage.getVisibility() == View.VISIBLE) {
            holder.coverImage.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.quietIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResumePlay() {
        if (holder.coverImage != null && holder.coverImage.getVisibility() == View.VISIBLE) {
            holder.coverImage.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.quietIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A plain pause leaves the row in its playback state; only onStopPlay restores the cover.
     */
    @Override
    public void onPausePlay() {

    }

    @Override
    public void onStopPlay() {
        if (holder.coverImage != null && holder.coverImage.getVisibility() != View.VISIBLE) {
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.quietIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoveView() {
        if (holder.coverImage != null && holder.coverImage.getVisibility() != View.VISIBLE) {
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.quietIcon.setVisibility(View.GONE);
        }
    }
}
