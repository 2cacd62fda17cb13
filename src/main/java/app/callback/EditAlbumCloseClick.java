/*
 * Debounced click that closes EditAlbumActivity by finishing it, so a quick double tap does not
 * act twice.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.EditAlbumActivity;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class EditAlbumCloseClick extends DebouncedClickListener {
    public final EditAlbumActivity activity;

    public EditAlbumCloseClick(EditAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        this.activity.finish();
    }
}
