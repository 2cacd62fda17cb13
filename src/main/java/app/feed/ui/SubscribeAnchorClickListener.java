/*
 * Debounced row click that forwards the captured bean and position to the appointment adapter's
 * listener through onSelected. The listener is used without a null check, so it must be set before
 * any click.
 */
package app.feed.ui;

import android.view.View;

import com.galnovo.main.bean.SubcribeAncBean;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class SubscribeAnchorClickListener extends DebouncedClickListener {
    public final AppointmentAdapter adapter;
    public final SubcribeAncBean bean;
    public final int position;

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        this.adapter.listener.onSelected(this.bean, this.position);
    }

    public SubscribeAnchorClickListener(AppointmentAdapter adapter, SubcribeAncBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }
}
