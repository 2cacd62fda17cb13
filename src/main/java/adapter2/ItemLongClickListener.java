/*
 * Long-click handler bound to an adapter; the holder argument is not stored. It throws
 * NullPointerException for a null adapter and otherwise returns false, leaving the event
 * unconsumed.
 */
package adapter2;

import android.view.View;

import com.galnovo.common.recycleview.MultiItemTypeAdapter;

import java.util.Objects;

/**
 * 长按
 */
public class ItemLongClickListener implements View.OnLongClickListener {

    public final MultiItemTypeAdapter adapter;

    public ItemLongClickListener(MultiItemTypeAdapter adapter, CommonViewHolder holder) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        Objects.requireNonNull(adapter);
        return false;
    }
}
