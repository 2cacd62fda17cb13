/*
 * Debounced click listener that keeps a photo-preview adapter. On click it only requires that
 * adapter to be non-null, so a null adapter throws NullPointerException and otherwise nothing
 * happens.
 */
package app.feed.ui;

import android.view.View;

import com.galnovo.main.adapter.UserHomeTopPhotoPreviewAdapter;
import com.galnovo.main.bean.WallBean;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class PhotoPreviewClickListener extends DebouncedClickListener {
    public final UserHomeTopPhotoPreviewAdapter adapter;

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        Objects.requireNonNull(this.adapter);
    }

    public PhotoPreviewClickListener(UserHomeTopPhotoPreviewAdapter adapter, WallBean item, int position) {
        this.adapter = adapter;
    }
}
