/*
 * Debounced next button for the photo certification step. It copies the adapter's photo list into
 * the guide's upload data, then reports this step's index to the guide callback.
 */
package app.match;

import android.view.View;

import com.galnovo.main.guide.GuideUploadData;

import app.guide.GuideCallback;
import app.util2.DebouncedClickListener;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class PhotoStepNextClickListener extends DebouncedClickListener {
    public final CertificationPhotoFragment fragment;

    public PhotoStepNextClickListener(CertificationPhotoFragment certificationPhotoFragment) {
        this.fragment = certificationPhotoFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        ArrayList<String> photos = null;
        GuideUploadData uploadData = this.fragment.callback == null ? null : this.fragment.callback.getUploadData();
        if (uploadData != null) {
            // With no adapter, photos stays null and overwrites any earlier list in the upload
            // data.
            if (this.fragment.photoAdapter != null) {
                // The list reference itself is stored, so later changes to the adapter's list show
                // up in the upload data.
                photos = this.fragment.photoAdapter.photoList;
            }
            uploadData.photos = photos;
        }
        // The step change still fires when there is no upload data.
        if (this.fragment.callback != null) {
            GuideCallback guideCallback = this.fragment.callback;
            guideCallback.onStepChanged(this.fragment.getIndex());
        }
    }
}
