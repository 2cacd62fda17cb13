/*
 * Carries a File and an int position in public fields, both assignable after construction.
 */
package com.galnovo.common.event;

import java.io.File;

/**
 * Description:展示裁剪view
 */
public class ShowCropEvent {
    public File file;
    public int pos;

    public ShowCropEvent(File file, int pos) {
        this.file = file;
        this.pos=pos;
    }
}
