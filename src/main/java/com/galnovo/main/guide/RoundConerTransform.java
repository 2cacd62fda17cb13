/*
 * Glide transformation that draws the source bitmap into a new outWidth by outHeight bitmap,
 * clipped to a rectangle with 8 dp rounded corners. The cache key, equality and hash come from the
 * class name, so Glide treats all instances as one transform.
 */
package com.galnovo.main.guide;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.util2.DimenUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 设置图片为圆角的效果
 */
public class RoundConerTransform extends BitmapTransformation {
    private final String ID = getClass().getName();
    private Paint paint;

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A new Paint is made on each call. Anti-aliasing smooths the curved corner edges.
        paint = new Paint();
        paint.setAntiAlias(true);

        // Takes the top-left outWidth by outHeight area of the source, limited to the source size;
        // the CLAMP shader extends the edge pixels over any remaining area.
        Bitmap outAvatar = Bitmap.createBitmap(toTransform,0,0,Math.min(outWidth, toTransform.getWidth()),Math.min(outHeight, toTransform.getHeight()));

        //创建裁剪后保存最终图片的bitmap
        Bitmap output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        // 以新建的bitmap为背景，创建画布
        Canvas canvas = new Canvas(output);

        // 根据原始的图片，创建渲染
        BitmapShader shader = new BitmapShader(outAvatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // 把渲染交给画笔
        paint.setShader(shader);
        // 使用画笔在画布上画圆角矩形
        canvas.drawRoundRect(new RectF(0f, 0f, outWidth,outHeight), DimenUtils.dp2px(8), DimenUtils.dp2px(8), paint);
        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundConerTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
