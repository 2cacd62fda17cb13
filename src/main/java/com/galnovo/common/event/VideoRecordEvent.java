/*
 * Wraps a video path string that can be read and replaced through accessors.
 */
package com.galnovo.common.event;

public class VideoRecordEvent {
    /**
     * Nothing checks it, so it may be null.
     */
    private String mVideoPath;
    public VideoRecordEvent(String videoPath) {
        mVideoPath = videoPath;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }
}
