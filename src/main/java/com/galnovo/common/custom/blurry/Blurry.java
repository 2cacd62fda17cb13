/*
 * Blurs a picture in software. The source is drawn scaled down by sampling into a new ARGB bitmap,
 * and tinted on the way when color is set. Three pairs of horizontal and vertical box passes then
 * run over its pixels, and the small result is returned. Composer gathers the options, from or
 * capture fixes the source, and into sets the result on an ImageView. With async, the blur runs on
 * one shared background thread and the result is posted back to the main looper.
 */
package com.galnovo.common.custom.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blurs a bitmap, or what a view shows, into an ImageView: the picture is scaled down by sampling, blurred with the
 * given radius (three box passes), tinted with color, and set on the target; async() does the work off the main
 * thread.
 */
public final class Blurry {
    /**
     * With one worker thread, async blurs run one at a time, in the order they were asked for.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Blurry() {
    }

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static final class Composer {
        private final Context context;
        private int radius = 25;
        private int sampling = 1;
        private int color;
        private boolean async;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            // Values under 1 become 1, so the divisions in blur never divide by zero.
            this.sampling = Math.max(1, sampling);
            return this;
        }

        public Composer color(int color) {
            this.color = color;
            return this;
        }

        public Composer async() {
            this.async = true;
            return this;
        }

        public BitmapComposer from(Bitmap bitmap) {
            return new BitmapComposer(this, bitmap);
        }

        /**
         * A view with a width or height of 0 gives a null bitmap, and into then does nothing.
         */
        public BitmapComposer capture(View view) {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            return new BitmapComposer(this, bitmap);
        }

        Bitmap blur(Bitmap source) {
            // Example: a 1080x1920 source with sampling 4 gives a 270x480 bitmap. Each side is
            // kept at least 1 pixel.
            int w = Math.max(1, source.getWidth() / sampling);
            int h = Math.max(1, source.getHeight() / sampling);
            Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            canvas.scale(1f / sampling, 1f / sampling);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // SRC_ATOP lays color over the source's pixels while keeping their alpha. This happens
            // before the blur, so the tint is blurred along with the picture.
            if (color != 0) paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(source, 0, 0, paint);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            // The radius is split over three passes. Radius 25 gives r = 8, so each pass averages
            // 17 pixels, and three box passes approximate a Gaussian blur.
            int r = Math.max(1, radius / 3);
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, w, h, r, true);
                boxBlur(pixels, w, h, r, false);
            }
            small.setPixels(pixels, 0, w, 0, 0, w, h);
            return small;
        }

        /** One running-sum box pass along rows (horizontal) or columns. */
        private static void boxBlur(int[] px, int w, int h, int r, boolean horizontal) {
            int lines = horizontal ? h : w;
            int len = horizontal ? w : h;
            int[] out = new int[len];
            for (int line = 0; line < lines; line++) {
                // The window for pixel 0 is -r..r, with indices past either end clamped to the
                // edge pixel. Edge colours therefore count several times instead of reading
                // outside the line.
                int a = 0, red = 0, g = 0, b = 0;
                for (int i = -r; i <= r; i++) {
                    int c = px[index(line, clamp(i, len), w, horizontal)];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                int div = 2 * r + 1;
                for (int i = 0; i < len; i++) {
                    out[i] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                    // This slides the window one step: the pixel entering at i + r + 1 is added
                    // and the one leaving at i - r is taken out. Each pixel then costs the same
                    // whatever r is.
                    int add = px[index(line, clamp(i + r + 1, len), w, horizontal)];
                    int sub = px[index(line, clamp(i - r, len), w, horizontal)];
                    a += (add >>> 24) - (sub >>> 24);
                    red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                    g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                    b += (add & 0xff) - (sub & 0xff);
                }
                // Results are copied back only after the whole line is done, because the window
                // still reads original pixels ahead of i.
                for (int i = 0; i < len; i++) px[index(line, i, w, horizontal)] = out[i];
            }
        }

        private static int clamp(int i, int len) {
            return i < 0 ? 0 : (i >= len ? len - 1 : i);
        }

        private static int index(int line, int i, int w, boolean horizontal) {
            return horizontal ? line * w + i : i * w + line;
        }
    }

    public static final class BitmapComposer {
        private final Composer composer;
        private final Bitmap bitmap;

        BitmapComposer(Composer composer, Bitmap bitmap) {
            this.composer = composer;
            this.bitmap = bitmap;
        }

        /**
         * A null bitmap or null target does nothing. In async mode the drawable is set on the main
         * looper.
         */
        public void into(final ImageView target) {
            if (bitmap == null || target == null) return;
            if (!composer.async) {
                target.setImageDrawable(new BitmapDrawable(composer.context.getResources(), composer.blur(bitmap)));
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                final Bitmap blurred = composer.blur(bitmap);
                main.post(() -> target.setImageDrawable(new BitmapDrawable(composer.context.getResources(), blurred)));
            });
        }
    }
}
