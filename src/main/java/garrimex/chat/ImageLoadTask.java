/*
 * Loads a frame from a video file away from the UI thread and hands it to ImageDisplayTask on the
 * UI thread. It first has MediaUploader resolve the path for media type 2 and clears the message's
 * imageLoading flag. It stops when the resolved path differs from the given one or when no frame
 * can be read.
 */
package garrimex.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.chat.util.MediaUploader;

public class ImageLoadTask implements Runnable {

    public final RightMessageView viewHolder;
    public final ImageView imageView;
    public final String imagePath;

    public ImageLoadTask(
            RightMessageView viewHolder,
            ImageView imageView,
            String imagePath
    ) {
        this.viewHolder = viewHolder;
        this.imageView = imageView;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        String cachedPath = MediaUploader.resolveMediaPath(
                (Activity) viewHolder.context,
                imagePath,
                "2"
        );

        // This is cleared before any early return, so the flag resets whether or not a frame is
        // shown.
        viewHolder.data.imageLoading = false;

        // Only proceed if the resolved path matches the image path
        if (!imagePath.equals(cachedPath)) {
            return;
        }

        // Load bitmap
        Bitmap bitmap = MediaUploader.getVideoFrame(imagePath);
        if (bitmap == null) {
            return;
        }

        // Display image back on UI thread
        ((Activity) viewHolder.context).runOnUiThread(
                new ImageDisplayTask(
                        viewHolder,
                        bitmap,
                        imageView,
                        imagePath
                )
        );
    }
}
