/*
 * Static helpers that start Glide loads into ImageViews or callbacks, from URLs, files or local
 * paths. Every entry point first rejects a null context or an Activity that is finishing or
 * destroyed, then builds a request that keeps the memory cache enabled. Most URL loads attach a
 * RequestListener that measures the time from the call to the outcome and reports it to
 * EventTracker. Success sends a CallEvent, and failure sends a UserBehaviorEvent with the error
 * message. The listeners return false, so Glide still delivers the image or error drawable to the
 * target.
 */
package image.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.event2.CallEvent;
import app.event2.UserBehaviorEvent;
import app.report.EventTracker;
import app.res5.ColorRes;
import app.res5.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoader2 {

    /**
     * Shows the place drawable while loading. No error drawable is set.
     */
    public static void loadWithPlaceholder(Context context, String url, int place, final ImageView imageView) {
        if (context != null && !isContextInvalid(context)) {
            // Taken before the request is built, so the reported time covers queueing, cache
            // lookup, fetching and decoding until a listener fires.
            long startTime = System.currentTimeMillis();
            // Resolved now with the given context, so an invalid resource id throws here, before
            // any request is made.
            Drawable placeHolderDrawable = context.getDrawable(place);

            // asDrawable accepts any decodable format, including animated GIFs, which loadBitmap's
            // asBitmap would reduce to a single frame.
            Glide.with(context).asDrawable().load(url)
                    .placeholder(placeHolderDrawable)
                    //加载监听器
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Every loader in this class sends the same event code. loadTime is in
                            // milliseconds.
                            long loadTime = System.currentTimeMillis() - startTime;
                            EventTracker.recordEvent(new CallEvent("01010000000", loadTime, url));
                            // Returning false leaves Glide to set the drawable on imageView
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            long loadTime = System.currentTimeMillis() - startTime;
                            EventTracker.recordEvent(new UserBehaviorEvent("01010000000", loadTime, url, e.getMessage()));
                            return false;
                        }
                    })
                    .skipMemoryCache(false)
                    .into(imageView);
        }
    }

    /**
     * Same as loadWithPlaceholder, minus the placeholder drawable.
     */
    public static void loadUrl(Context context, String url, final ImageView iv) {
        if (context == null || isContextInvalid(context)) return;
        long startTime = System.currentTimeMillis();
        Glide.with(context).asDrawable().load(url)
                //加载监听器
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        long loadTime = System.currentTimeMillis() - startTime;
                        EventTracker.recordEvent(new CallEvent("01010000000", loadTime, url));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        long loadTime = System.currentTimeMillis() - startTime;
                        EventTracker.recordEvent(new UserBehaviorEvent("01010000000", loadTime, url, e.getMessage()));
                        return false;
                    }
                })
                .skipMemoryCache(false)
                .into(iv);
    }

    /**
     * Loads a file scaled for the screen, with no timing events.
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        if(context != null && !isContextInvalid(context)) {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            // 按屏幕尺寸加载
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // override caps the decoded size at the display's pixel width and height, for example
            // 1080x2340, so a large photo is downsampled toward that size instead of being decoded
            // in full.
            Glide.with(context)
                    .asDrawable()
                    .load(file)
                    .override(metrics.widthPixels, metrics.heightPixels)
                    .skipMemoryCache(false)
                    .into(imageView);
        }
    }

    /**
     * Builds a file URI from the path. There is no size override and no events are recorded.
     */
    public static void loadLocalFile(Context context, String file, ImageView imageView) {
        if(context != null && !isContextInvalid(context)) {
            Glide.with(context)
                    .asDrawable()
                    .load(Uri.fromFile(new File(file)))
                    .skipMemoryCache(false)
                    .into(imageView);
        }
    }

    public static void loadWithColorPlaceholder(Context context, String url, final ImageView imageView) {
        if (context != null && !isContextInvalid(context)) {
            long startTime = System.currentTimeMillis();
            // The placeholder is given as a resource id, which Glide resolves itself, instead of a
            // Drawable fetched up front.
            Glide.with(context).asDrawable().load(url)
                    .placeholder(ColorRes.color_999999)
                    //加载监听器
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            long loadTime = System.currentTimeMillis() - startTime;
                            EventTracker.recordEvent(new CallEvent("01010000000", loadTime, url));
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            long loadTime = System.currentTimeMillis() - startTime;
                            EventTracker.recordEvent(new UserBehaviorEvent("01010000000", loadTime, url, e.getMessage()));
                            return false;
                        }
                    })
                    .skipMemoryCache(false)
                    .into(imageView);
        }
    }

    /**
     * Reports timing like the other URL loaders. place is passed as an id, while error is resolved
     * to a Drawable here, so a bad error id throws before loading starts.
     */
    public static void loadWithPlaceholders(Context context, String url, final ImageView iv, int place, int error) {
        if (context == null || isContextInvalid(context)) return;
        long startTime = System.currentTimeMillis();
        Drawable errorDrawable = context.getDrawable(error);

        Glide.with(context).asDrawable().load(url)
                .skipMemoryCache(false)
                //加载监听器
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        long loadTime = System.currentTimeMillis() - startTime;
                        EventTracker.recordEvent(new CallEvent("01010000000", loadTime, url));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        long loadTime = System.currentTimeMillis() - startTime;
                        EventTracker.recordEvent(new UserBehaviorEvent("01010000000", loadTime, url, e.getMessage()));
                        return false;
                    }
                })
                .placeholder(place)
                .error(errorDrawable)
                .into(iv);
    }

    /**
     * Uses the avatar placeholder for both the loading and the failure image. The validity check
     * repeats the one in loadWithPlaceholders.
     */
    public static void loadWithDefaultPlaceholder(Context context, String url, final ImageView iv) {
        if (context == null || isContextInvalid(context)) return;
        int resId = DrawableRes.icon_avatar_placeholder;
        loadWithPlaceholders(context, url, iv, resId, resId);
    }

    /**
     * Resolves the error id to a drawable and shows it while the load is in progress. No separate
     * error drawable is set.
     */
    public static void loadWithErrorPlaceholder(final Context context, String url, final ImageView iv, int error) {
        if (context == null || isContextInvalid(context)) return;
        long startTime = System.currentTimeMillis();
        // Resolved up front, so an invalid error id throws before Glide is called.
        Drawable errorDrawable = context.getDrawable(error);

        Glide.with(context).asDrawable().load(url)
                .skipMemoryCache(false)
                //加载监听器
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        long loadTime = System.currentTimeMillis() - startTime;
                        EventTracker.recordEvent(new CallEvent("01010000000", loadTime, url));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        long loadTime = System.currentTimeMillis() - startTime;
                        EventTracker.recordEvent(new UserBehaviorEvent("01010000000", loadTime, url, e.getMessage()));
                        return false;
                    }
                })
                .placeholder(errorDrawable)
                .into(iv);
    }

    /**
     * Loads as a Bitmap so the caller learns the decoded dimensions through callback before the
     * view shows the image.
     */
    public static void loadBitmap(Context context, String url, final ImageView iv, int resId, final SizeCallback callback) {
        if (context == null || isContextInvalid(context)) return;
        long startTime = System.currentTimeMillis();
        Drawable placeHolderDrawable = context.getDrawable(resId);

        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url)
                .placeholder(placeHolderDrawable)
                .skipMemoryCache(false)
                //加载监听器
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        long loadTime = System.currentTimeMillis() - startTime;
                        EventTracker.recordEvent(new CallEvent("01010000000", loadTime, url));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        long loadTime = System.currentTimeMillis() - startTime;
                        EventTracker.recordEvent(new UserBehaviorEvent("01010000000", loadTime, url, e.getMessage()));
                        return false;
                    }
                });

        // The listener runs before this target, and because it returns false, this onResourceReady
        // still runs.
        request.into(new BitmapImageViewTarget(iv) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // Called before super displays the bitmap, so the callback can resize the
                        // view first. callback must be non-null because it is not checked.
                        callback.onSizeReady(w, h);
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    /**
     * Delivers the drawable to an ImageCallback instead of a view. There is no RequestListener
     * here. Timing is recorded from the target, and only when callback is non-null.
     */
    public static void loadDrawable(Context context, String url, final ImageCallback callback) {
        if (context == null || isContextInvalid(context)) return;

        long startTime = System.currentTimeMillis();
        RequestBuilder<Drawable> request = Glide.with(context).asDrawable().load(url).skipMemoryCache(false);

        // SimpleTarget has no view, so the drawable reaches the caller only through callback, and
        // the caller decides where to show it.
        request.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onLoadSucceeded(resource);
                            long loadTime = System.currentTimeMillis() - startTime;
                            // Recorded after the callback returns, so the reported time includes
                            // the callback's own work.
                            EventTracker.recordEvent(new CallEvent("01010000000", loadTime, url));
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        if (callback != null) {
                            callback.onLoadFailed();
                            long loadTime = System.currentTimeMillis() - startTime;
                            // No exception reaches this target, so the failure event carries an
                            // empty message.
                            EventTracker.recordEvent(new UserBehaviorEvent("01010000000", loadTime, url, ""));
                        }
                    }
                });
    }

    /**
     * Only Activity contexts can be invalid, so application or service contexts always pass. Glide
     * rejects loads for destroyed activities, so this guard runs before Glide.with.
     */
    public static boolean isContextInvalid(Context context) {
        if(context instanceof Activity) {
            Activity activity = (Activity)context;
            if(activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Result callback for loadDrawable: success hands over the drawable, and failure carries no
     * details.
     */
    public interface ImageCallback {

        void onLoadSucceeded(Drawable drawable);

        void onLoadFailed();
    }
}
