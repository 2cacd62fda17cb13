package nd;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 * Image sizes for the media picker's previews.
 */
public class ImageUtil {

    /**
     * The image's own width and height, read from its bounds (a content uri or a file path), scaled down to fit
     * the screen with its aspect ratio kept. An unreadable image gives the screen's size.
     */
    public static Point getImageSize(Uri uri, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            BitmapFactory.decodeFile(uri.getPath(), options);
        } else {
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
                options.outWidth = 0;
            }
        }
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new Point(metrics.widthPixels, metrics.heightPixels);
        }
        float scale = Math.min(1f, Math.min((float) metrics.widthPixels / width, (float) metrics.heightPixels / height));
        return new Point(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)));
    }
}
