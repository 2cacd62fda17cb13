package com.galnovo.video.event;

/**
 * A video's comment count changed after a comment was sent.
 */
public class VideoCommentEvent {
    public final String videoId;
    public final String comments;

    public VideoCommentEvent(String videoId, String comments) {
        this.videoId = videoId;
        this.comments = comments;
    }
}
