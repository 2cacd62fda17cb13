/*
 * Adapts the ImageLoader interface onto Glide. Each method builds one Glide request from the given
 * context and URI, applies a fixed RequestOptions set and loads the result straight into the
 * ImageView. The two full-image methods scale to resizeX by resizeY with fitCenter at high
 * priority. The two placeholder methods use a square resize with centerCrop and show the given
 * drawable until the load ends.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import imageloader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).asDrawable().load(uri).apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void loadGif(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif asks Glide to decode the URI as an animated GIF rather than a plain drawable; the
        // size, priority and fit match loadImage.
        Glide.with(context).asGif().load(uri).apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void loadImageWithPlaceholder(Context context, int resize, Drawable uri_placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions().override(resize, resize).placeholder(uri_placeholder).centerCrop()).into(imageView);
    }

    @Override
    public void loadImageWithThumbnail(Context context, int resize, Drawable uri_placeholder, ImageView imageView, Uri uri) {
        // The request is the same as in loadImageWithPlaceholder, a square centre-cropped bitmap
        // with the drawable as placeholder.
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions().override(resize, resize).placeholder(uri_placeholder).centerCrop()).into(imageView);
    }
}
