package com.galnovo.video.event;

/**
 * A local video was chosen (LocalVideoChooseActivity in choose mode 1).
 */
public class ChooseVideoEvent {
    private final String videoPath;

    public ChooseVideoEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
