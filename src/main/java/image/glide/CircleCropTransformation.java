/*
 * Glide bitmap transformation that crops the centre square of a bitmap into a circle and can draw
 * a stroked ring along its edge. Border width and colour are its whole configuration. equals,
 * hashCode and the disk cache key all derive from them, so Glide caches results with different
 * borders separately.
 */
package image.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

    /**
     * Fully qualified class name, used as the fixed prefix of the hash and of the disk cache key.
     */
    public final String cacheKey = CircleCropTransformation.class.getName();
    public float borderWidth;
    public Paint borderPaint;

    public CircleCropTransformation(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setDither(true);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Centre-crop offsets: a 200x100 source gives size 100, x 50 and y 0, so the middle
        // 100x100 square is kept.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // Reuses a pooled ARGB_8888 bitmap of the square size when one is free, and otherwise
        // allocates one.
        Bitmap bmp = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth != 0.0f) {
            // The ring is drawn at radius r minus half the stroke so the whole stroke stays inside
            // the bitmap. With size 100 and width 4 it is centred at 48 and spans 46 to 50.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }

        return bmp;
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal when their border width and color match.
        if (!(o instanceof CircleCropTransformation)) {
            return false;
        }
        CircleCropTransformation other = (CircleCropTransformation) o;
        return Float.compare(borderWidth, other.borderWidth) == 0
                && borderPaint.getColor() == other.borderPaint.getColor();
    }

    @Override
    public int hashCode() {
        // Hash and disk key both derive from the class name and border settings, consistent with equals.
        return 31 * (31 * this.cacheKey.hashCode() + Float.floatToIntBits(borderWidth)) + borderPaint.getColor();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // With width 2.0 and colour -1, the bytes hashed are the class name followed by (2.0,-1).
        messageDigest.update((this.cacheKey + "(" + borderWidth + "," + borderPaint.getColor() + ")").getBytes(Key.CHARSET));
    }
}
