package com.galnovo.common.event;

import com.galnovo.common.bean.PhotoBean;

/**
 * Asks the main screen to show a photo sent in a chat.
 */
public class ChatViewPhotoEvent {
    private final PhotoBean bean;

    public ChatViewPhotoEvent(PhotoBean bean) {
        this.bean = bean;
    }

    public PhotoBean getBean() {
        return bean;
    }
}
