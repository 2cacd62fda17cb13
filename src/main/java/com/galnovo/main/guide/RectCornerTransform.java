/*
 * Glide bitmap transformation whose identity is its class name. The cache key, equality and hash
 * all come from ID, so every instance counts as the same transform.
 */
package com.galnovo.main.guide;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import image.glide.CircleCropTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RectCornerTransform extends BitmapTransformation {
    /**
     * Class name, written into the disk cache key as bytes.
     */
    private final String ID = getClass().getName();

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return null;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which agrees with hashCode coming from the shared ID.
        return o instanceof RectCornerTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
