// Stand-in for the Tencent IM SDK (com.tencent.imsdk, legacy TIM API): the served AAR needs its native core,
// which cannot load here. Only what the app uses; messages stay in this process.
package com.tencent.imsdk;

import android.net.Uri;

import java.io.File;

/** One size of a received image; here every size is the sent file itself. */
public class TIMImage {
    TIMImageType type = TIMImageType.Original;
    String uuid = "";
    String path = "";
    long size;
    long width;
    long height;

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public long getSize() {
        return size;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public String getUrl() {
        return Uri.fromFile(new File(path)).toString();
    }

    /** Copies the image to a local file. */
    public void getImage(String path, TIMCallBack callback) {
        TIMManager.copyFile(this.path, path, callback);
    }
}
