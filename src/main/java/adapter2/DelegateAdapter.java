/*
 * Turns the multi-type adapter into a single-layout one. The constructor registers one delegate
 * that claims every item and inflates layoutId, and that delegate's convert forwards to the
 * subclass's abstract convert. convertWithPayloads has an empty body.
 */
package adapter2;

import android.content.Context;

import com.galnovo.common.recycleview.MultiItemTypeAdapter;

import java.util.List;

import app.faq2.FaqStore;

import androidx.collection.SparseArrayCompat;

public abstract class DelegateAdapter<T> extends MultiItemTypeAdapter<T> {

    public DelegateAdapter(Context context, final int layoutId) {
        super(context);
        ItemViewDelegate<T> delegate = new ItemViewDelegate<T>() {
            @Override
            public int getItemLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(CommonViewHolder holder, T t, int position) {
                DelegateAdapter.this.convert(holder, t, position);
            }

            @Override
            public void convertWithPayloads(CommonViewHolder holder, T item, int position, List<Object> payloads) {

            }
        };
        // register the delegate under the next free view type
        FaqStore manager = this.delegateManager;
        // The key is the map's current size, so with keys 0..n-1 present the delegate gets n, and
        // an empty map gives 0.
        int viewType = ((SparseArrayCompat) manager.second).size();
        ((SparseArrayCompat) manager.second).put(viewType, delegate);
    }

    public abstract void convert(CommonViewHolder holder, T t, int position);

}
