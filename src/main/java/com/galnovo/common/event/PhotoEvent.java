/*
 * Wraps a single image Uri in a public mutable field.
 */
package com.galnovo.common.event;

import android.net.Uri;

/**
 * Description:拍照之后，发送原始图片地址，裁剪照片
 */
public class PhotoEvent {
    public Uri inputUri;

    public PhotoEvent(Uri inputUri) {
        this.inputUri = inputUri;
    }
}
