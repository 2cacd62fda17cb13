package com.galnovo.matisse.internal.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.InputStream;

/**
 * Image helpers of the media picker.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * The picture's width and height read from its header, scaled down to the screen width when wider;
     * (0, 0) when it can't be read.
     */
    public static Point getImageSize(Uri uri, Activity activity) {
        Point size = new Point();
        if (uri == null || activity == null) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return size;
        }
        int w = Math.max(options.outWidth, 0);
        int h = Math.max(options.outHeight, 0);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        if (w > screenWidth && screenWidth > 0) {
            h = (int) ((long) h * screenWidth / w);
            w = screenWidth;
        }
        size.set(w, h);
        return size;
    }
}
