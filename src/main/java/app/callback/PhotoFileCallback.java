/*
 * Download callback for PhotoDetailActivity. Once the photo file arrives, it closes the progress
 * dialog, turns the file into a Uri and hands it to the activity's PhotoPicker for cropping. On
 * error it closes the dialog and shows the cover-failed toast.
 */
package app.callback;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.galnovo.main.activity.PhotoDetailActivity;

import java.io.File;

import app.res3.StringIds;
import app.res5.StringResources;
import app.util2.FileDownloader;
import app.util2.PhotoPicker;
import app.util2.StringResolver;
import app.util2.ToastUtil;

public class PhotoFileCallback implements FileDownloader.DownloadCallback {
    public final PhotoDetailActivity activity;

    public PhotoFileCallback(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(File file) {
        if (this.activity.progressDialog != null) {
            // On success the dialog is only hidden, while onError dismisses it.
            this.activity.progressDialog.hide();
        }

        if (this.activity.photoPicker != null) {
            PhotoPicker picker = this.activity.photoPicker;
            Uri uri;
            // From Android 7.0 on, files are shared through the FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The picker's secondary object must be a FragmentActivity for this cast, and the
                // authority comes from the FILE_PROVIDER string resource.
                uri = FileProvider.getUriForFile((FragmentActivity) picker.secondary, StringResolver.resolve(StringResources.FILE_PROVIDER), file);
            } else {
                // Below Android 7.0 a plain file Uri is used.
                uri = Uri.fromFile(file);
            }

            if (uri != null) {
                // Cropping starts only when a Uri could be built.
                picker.startCrop(uri);
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

        // Uses the same failure message as a failed cover upload.
        ToastUtil.show(StringIds.photo_set_cover_failed);
    }
}
