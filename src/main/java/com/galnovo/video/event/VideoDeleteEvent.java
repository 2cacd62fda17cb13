package com.galnovo.video.event;

/**
 * The user's video with this id was deleted.
 */
public class VideoDeleteEvent {
    private final String videoId;

    public VideoDeleteEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
