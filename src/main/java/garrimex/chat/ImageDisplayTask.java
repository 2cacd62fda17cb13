/*
 * Runs on the UI thread to show a video frame as the thumbnail of a sent message. It hides the
 * given image view and shows the scaled, rounded frame in the message's upload image. It then
 * saves the frame as a thumbnail under the app files directory, marks the upload image as media
 * type 2 and requests a redraw.
 */
package garrimex.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.chat.util.BitmapUtil;
import app.chat.util.MediaUploader;

public class ImageDisplayTask implements Runnable {

    public final RightMessageView owner;
    public final Bitmap bitmap;
    public final ImageView imageView;
    public final String path;

    public ImageDisplayTask(
            RightMessageView owner,
            Bitmap bitmap,
            ImageView imageView,
            String path
    ) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {

        // The scale makes the shown width a 3.3rd of the screen width. For example, a screen width
        // of 1080 and a 640x360 frame give a scale of about 0.511, so the frame is drawn at
        // 327x184.
        float scale = owner.screenWidth / 3.3f / bitmap.getWidth();

        imageView.setVisibility(View.GONE);
        owner.uploadImage.setVisibility(View.VISIBLE);

        owner.uploadImage.setImageBitmap(
                BitmapUtil.roundCorners(
                        bitmap,
                        (int) (bitmap.getWidth() * scale),
                        (int) (bitmap.getHeight() * scale),
                        12
                )
        );

        // Save thumbnail into the files directory
        MediaUploader.saveThumbnail(
                bitmap,
                path,
                ((Activity) owner.context).getFilesDir().getAbsolutePath()
        );

        // mediaType "2" (a video) is set after the thumbnail is saved. postInvalidate then requests a redraw.
        owner.uploadImage.mediaType = "2";
        owner.uploadImage.postInvalidate();
    }
}
