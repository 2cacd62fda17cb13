package com.galnovo.dynamic.event;

import java.util.List;

import app.upload2.UploadItem;

/**
 * Images picked on ChooseImageActivity, for the moment being written.
 */
public class ChooseImageEvent {
    public final List<UploadItem> images;

    public ChooseImageEvent(List<UploadItem> images) {
        this.images = images;
    }
}
