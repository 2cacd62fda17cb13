/*
 * Carries an image Uri and an int position in public mutable fields set by the constructor.
 */
package com.galnovo.common.event;

import android.net.Uri;

/**
 * Description:发送相册图片地址，裁剪照片
 */
public class PhotoCropEvent {
    public Uri inputUri;
    public int pos;

    public PhotoCropEvent(Uri inputUri, int pos) {
        this.inputUri = inputUri;
        this.pos=pos;
    }
}
