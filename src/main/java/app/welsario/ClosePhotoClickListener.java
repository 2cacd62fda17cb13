/*
 * Finishes the given photo activity from onNoDoubleClick, the callback DebouncedClickListener
 * invokes. The listener holds the activity for as long as it lives.
 */
package app.welsario;

import android.view.View;

import com.galnovo.common.welsario.WelsaRioPhotoActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class ClosePhotoClickListener extends DebouncedClickListener {

    @NotNull
    public final WelsaRioPhotoActivity activity;

    public ClosePhotoClickListener(@NotNull WelsaRioPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        this.activity.finish();
    }
}
