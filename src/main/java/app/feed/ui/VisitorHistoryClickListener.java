/*
 * Debounced click on a visitor-history row that forwards the captured history item and position to
 * the adapter listener's onVideoClick. The listener is used without a null check, so it must be
 * set before any click.
 */
package app.feed.ui;

import android.view.View;

import com.galnovo.main.bean.VisitorHistoryInfoBean;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class VisitorHistoryClickListener extends DebouncedClickListener {
    public final VisitorHistoryAdapter adapter;
    public final VisitorHistoryInfoBean history;
    public final int position;

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        this.adapter.listener.onVideoClick(this.history, this.position);
    }

    public VisitorHistoryClickListener(VisitorHistoryAdapter adapter, VisitorHistoryInfoBean history, int position) {
        this.adapter = adapter;
        this.history = history;
        this.position = position;
    }
}
