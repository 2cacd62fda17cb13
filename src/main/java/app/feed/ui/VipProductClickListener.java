/*
 * Debounced click on a VIP product row that passes the captured product and position to the
 * adapter's selection listener. The listener is read at click time, so one set after the row was
 * bound still receives the tap. A null listener makes the tap do nothing.
 */
package app.feed.ui;

import android.view.View;

import com.galnovo.main.adapter.VipV2Adapter;
import com.galnovo.main.bean.VipPayProductBean;

import org.jetbrains.annotations.Nullable;

import app.base.SelectionListener;
import app.util2.DebouncedClickListener;

public final class VipProductClickListener extends DebouncedClickListener {
    public final VipV2Adapter adapter;
    public final VipPayProductBean product;
    public final int position;

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        SelectionListener<VipPayProductBean> selectionListener = this.adapter.listener;
        if (selectionListener != null) {
            selectionListener.onSelected(this.product, this.position);
        }
    }

    public VipProductClickListener(VipV2Adapter adapter, VipPayProductBean product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }
}
