package app.feed.ui;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

/**
 * Resolves the notification at click time from the stored position, so it passes whatever item
 * currently sits at that index.
 */
public final class ItemClickListener extends DebouncedClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // Both the item listener and the position must be valid when clicked, or this throws.
        this.adapter.getMOnItemClickListener().onSelected(this.adapter.getData().get(this.position), this.position);
    }

    public ItemClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
