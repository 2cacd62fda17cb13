/*
 * RecyclerView adapter that renders a list through ItemViewDelegates, each claiming items via
 * isForViewType and supplying a layout and a binding. The delegates sit in the SparseArrayCompat
 * held in delegateManager.second, keyed by view type. getItemViewType picks a key, and
 * onCreateViewHolder inflates that delegate's layout into a CommonViewHolder and wires click and
 * long-click listeners. onBindViewHolder then searches the delegates again to fill the view. List
 * changes go through setItems, addAll and addItem, which send matching notifications.
 */
package com.galnovo.common.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.faq2.FaqStore;

import adapter2.ItemViewDelegate;
import adapter2.CommonViewHolder;
import adapter2.ItemLongClickListener;

import androidx.collection.SparseArrayCompat;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    /**
     * Its second field holds the SparseArrayCompat of delegates keyed by view type; first is read
     * as a String tag.
     */
    public FaqStore delegateManager;
    /**
     * Starts empty; the add and set methods change this same list in place and notify.
     */
    public List<T> items;
    /**
     * Read by each ItemClickListener at click time; null means item clicks do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i);
    }

    /**
     * Hook run once per new holder, after inflation and before the click listeners are set.
     */
    public void onViewHolderCreated(CommonViewHolder commonViewHolder, View view) {
    }

    @Override
    public int getItemViewType(int i) {
        // With no delegates registered the type falls back to RecyclerView's default, 0.
        if (!(((SparseArrayCompat) this.delegateManager.second).size() > 0)) {
            return super.getItemViewType(i);
        }
        FaqStore delegateManager = this.delegateManager;
        T item = this.items.get(i);
        // the last matching delegate wins
        int index = ((SparseArrayCompat) delegateManager.second).size();
        // Scans from the highest index down: with delegates at indexes 0 and 1 both matching, the
        // key at index 1 is returned.
        while (--index >= 0) {
            if (((ItemViewDelegate) ((SparseArrayCompat) delegateManager.second).valueAt(index)).isForViewType(item, i)) {
                return ((SparseArrayCompat) delegateManager.second).keyAt(index);
            }
        }
        String tag = (String) delegateManager.first;
        new Throwable("No ItemViewDelegate added that matches position=" + i + " in data source");
        // An item no delegate claims gets view type 0, so onCreateViewHolder then needs a delegate
        // stored under key 0.
        return 0;
    }

    public MultiItemTypeAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.delegateManager = new FaqStore(29);
    }

    /**
     * Copies the elements into the existing list rather than keeping the caller's list, so later
     * changes to that list are not seen.
     */
    public void setItems(List<T> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies only the new range: 5 items plus 3 new ones gives an insert of 3 starting at
     * position 5.
     */
    public void addAll(List<T> list) {
        int size = this.items.size();
        this.items.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    /**
     * After the insert, rebinds everything from i to the end so position-dependent views refresh.
     * Inserting at 2 into 5 items gives 6 items, an insert at 2 and a change of 4 items from 2.
     */
    public void addItem(int i, T t) {
        this.items.add(i, t);
        notifyItemInserted(i);
        if (i != this.items.size()) {
            notifyItemRangeChanged(i, this.items.size() - i);
        }
    }

    @Override
    public int getItemCount() {
        List<T> list = this.items;
        // Guards against the public items field having been set to null.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is a delegate key from getItemViewType; inflating with attachToRoot false
        // leaves attaching to RecyclerView.
        int layoutId = ((ItemViewDelegate) ((SparseArrayCompat) this.delegateManager.second).get(i, null)).getItemLayoutId();
        Context context = this.context;
        int defaultType = CommonViewHolder.DEFAULT_TYPE;
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        CommonViewHolder commonViewHolder = new CommonViewHolder(context, view);
        onViewHolderCreated(commonViewHolder, commonViewHolder.contentView);
        // Each holder gets its own listeners, which look up the position at click time, so they
        // stay correct after recycling.
        commonViewHolder.contentView.setOnClickListener(new ItemClickListener(this, commonViewHolder));
        commonViewHolder.contentView.setOnLongClickListener(new ItemLongClickListener(this, commonViewHolder));
        return commonViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) viewHolder;
        T item = this.items.get(i);
        FaqStore delegateManager = this.delegateManager;
        // The item comes from i, but delegates are matched and bound with the holder's adapter
        // position.
        int adapterPosition = commonViewHolder.getAdapterPosition();
        int count = ((SparseArrayCompat) delegateManager.second).size();
        // Unlike getItemViewType, this searches from the lowest index, so when several delegates
        // claim an item, binding uses the first match.
        for (int index = 0; index < count; index++) {
            ItemViewDelegate delegate = (ItemViewDelegate) ((SparseArrayCompat) delegateManager.second).valueAt(index);
            if (delegate.isForViewType(item, adapterPosition)) {
                delegate.convert(commonViewHolder, item, adapterPosition);
                return;
            }
        }
        // no delegate matched: fall back to the first one
        ((ItemViewDelegate) ((SparseArrayCompat) delegateManager.second).valueAt(0)).convert(commonViewHolder, item, adapterPosition);
        String tag = (String) delegateManager.first;
        new Throwable("No ItemViewDelegateManager added that matches position=" + adapterPosition +
                " in data source");
    }

    /**
     * Payload variant for partial updates: super runs first, then the same first-match search
     * passes the payload list to convertWithPayloads.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) viewHolder;
        super.onBindViewHolder(commonViewHolder, i, list);
        T item = this.items.get(i);
        FaqStore delegateManager = this.delegateManager;
        int adapterPosition = commonViewHolder.getAdapterPosition();
        int count = ((SparseArrayCompat) delegateManager.second).size();
        for (int index = 0; index < count; index++) {
            ItemViewDelegate delegate = (ItemViewDelegate) ((SparseArrayCompat) delegateManager.second).valueAt(index);
            if (delegate.isForViewType(item, adapterPosition)) {
                delegate.convertWithPayloads(commonViewHolder, item, adapterPosition, list);
                return;
            }
        }
        // no delegate matched: fall back to the first one
        ((ItemViewDelegate) ((SparseArrayCompat) delegateManager.second).valueAt(0)).convertWithPayloads(commonViewHolder, item, adapterPosition, list);
        String tag = (String) delegateManager.first;
        new Throwable("No ItemViewDelegateManager added that matches position=" + adapterPosition +
                " in data source");
    }
}
