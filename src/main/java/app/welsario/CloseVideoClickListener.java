/*
 * Finishes the given video activity from onNoDoubleClick, the callback DebouncedClickListener
 * invokes. The listener holds the activity for as long as it lives.
 */
package app.welsario;

import android.view.View;

import com.galnovo.common.welsario.WelsaRioVideoActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class CloseVideoClickListener extends DebouncedClickListener {

    @NotNull
    public final WelsaRioVideoActivity activity;

    public CloseVideoClickListener(@NotNull WelsaRioVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        this.activity.finish();
    }
}
