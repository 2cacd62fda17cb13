package com.galnovo.main.guide;

import a3.e_2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import image.glide.CircleCropTransformation;

import java.security.MessageDigest;

import u2.c_2;

public class RectCornerTransform extends e_2 {
    private final String ID = getClass().getName();

    @Override
    public Bitmap transform(@NonNull c_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return null;
    }

    /**
     * The key is the class name alone, so all instances share one disk-cache entry. hashCode uses
     * the same name.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(q2.c_2.a_5));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
