package com.galnovo.common.event;

import com.galnovo.common.bean.VideoBean;

/**
 * Asks the main screen to play a video sent in a chat.
 */
public class ChatPlayVideoEvent {
    private final VideoBean bean;

    public ChatPlayVideoEvent(VideoBean bean) {
        this.bean = bean;
    }

    public VideoBean getBean() {
        return bean;
    }
}
