package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How the media picker loads its images: full images and GIFs into a box of the given size, and
 * square grid thumbnails with a placeholder.
 */
public interface ImageLoader {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGif(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadImageWithPlaceholder(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImageWithThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
