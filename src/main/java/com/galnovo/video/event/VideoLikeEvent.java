package com.galnovo.video.event;

/**
 * A video was liked or unliked (Video.AddLike): its new like state and count.
 */
public class VideoLikeEvent {
    public final String videoId;
    public final int isLike;
    public final String likeNum;

    public VideoLikeEvent(String videoId, int isLike, String likeNum) {
        this.videoId = videoId;
        this.isLike = isLike;
        this.likeNum = likeNum;
    }
}
