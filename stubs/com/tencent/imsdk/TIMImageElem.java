// Stand-in for the Tencent IM SDK (com.tencent.imsdk, legacy TIM API): the served AAR needs its native core,
// which cannot load here. Only what the app uses; messages stay in this process.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;

/** An image: the sender sets a local path; the receiver gets the image list (original, thumb, large). */
public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** What the receiver gets: no local path, the sent file described in each size. */
    TIMImageElem received() {
        TIMImageElem copy = new TIMImageElem();
        copy.level = level;
        if (!imageList.isEmpty()) {
            copy.imageList.addAll(imageList);
            return copy;
        }
        File file = new File(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (java.io.InputStream in = new java.io.FileInputStream(file)) { // not decodeFile: its close needs java.io opened to the host's Android runtime
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (java.io.IOException e) {
            // an unreadable file is described without a size
        }
        String uuid = TIMManager.newId() + "_" + file.getName();
        for (TIMImageType t : TIMImageType.values()) {
            TIMImage image = new TIMImage();
            image.type = t;
            image.uuid = t.name().toLowerCase() + "_" + uuid;
            image.path = path;
            image.size = file.length();
            image.width = Math.max(bounds.outWidth, 0);
            image.height = Math.max(bounds.outHeight, 0);
            copy.imageList.add(image);
        }
        return copy;
    }
}
