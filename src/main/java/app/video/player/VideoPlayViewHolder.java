package app.video.player;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.bean.UserBean;
import com.galnovo.common.bean.VideoBean;
import com.galnovo.video.custom.VideoLoadingBar;

import image.glide.ImageLoader2;

/**
 * One page of the video player: the video's item view and the loading bar over its video.
 */
public class VideoPlayViewHolder extends RecyclerView.ViewHolder implements PlayerSession.Host {
    public final VideoItemView videoItem;
    public final VideoLoadingBar loadingBar;

    public VideoPlayViewHolder(Context context, ViewGroup parent) {
        this(new VideoItemView(context, parent));
    }

    private VideoPlayViewHolder(VideoItemView item) {
        super(item.contentView);
        item.contentView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        item.initView(); // not init(): the pager puts the row on itself
        videoItem = item;
        loadingBar = new VideoLoadingBar(item.context);
        loadingBar.setLoading(false);
        item.videoContainer.addView(loadingBar);
    }

    /** Shows the video's cover, author and counts; the video plays once the page is current. */
    public void bind(VideoBean video) {
        videoItem.video = video;
        ImageLoader2.loadUrl(videoItem.context, video.getThumb(), videoItem.coverView);
        videoItem.titleView.setText(video.getTitle());
        videoItem.likeCountView.setText(video.getLikeNum());
        videoItem.watchCountView.setText(video.getViewNum());
        videoItem.shareCountView.setText(video.getShareNum());
        videoItem.followButton.setImageDrawable(video.getAttent() == 1 ? videoItem.followedIcon : videoItem.unfollowedIcon);
        UserBean user = video.getUserBean();
        if (user != null) {
            videoItem.nameView.setText(user.getUserNiceName());
            ImageLoader2.loadUrl(videoItem.context, user.getAvatar(), videoItem.avatarView);
        }
    }

    /** Starts this page's video; the caller releases the session when the page stops being current. */
    public PlayerSession play() {
        loadingBar.setLoading(true);
        return new PlayerSession(videoItem.context, videoItem.video, this, videoItem.videoContainer, videoItem.coverView);
    }
}
