/*
 * Debounced click that opens CertificationVideoPreviewActivity for the certification video. It
 * passes the path held in videoAuth and a fixed under-review state as extras.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.galnovo.main.activity.CertificationVideoActivity;
import com.galnovo.main.activity.CertificationVideoPreviewActivity;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class CertificationPreviewClick extends DebouncedClickListener {
    public final CertificationVideoActivity activity;

    public CertificationPreviewClick(CertificationVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        Intent intent = new Intent(this.activity, CertificationVideoPreviewActivity.class);
        // videoAuth is read at click time, so the preview gets whatever path the activity holds at
        // that moment, null included.
        intent.putExtra("EXTRA_VIDEO_PATH", this.activity.videoAuth);
        intent.putExtra("EXTRA_VIDEO_STATE", "VIDEO_STATE_UNDER_REVIEW");
        this.activity.startActivity(intent);
    }
}
