package com.galnovo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.SelectionListener;

/**
 * Base adapter of the lists that CommonRefreshView pages: holds the rows, the inflater and the
 * row selection listener. A refresh replaces the rows, a load-more appends to them.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /** The same context (the hosting activity), under the name the feed listeners read. */
    public Context activity;
    public LayoutInflater mInflater;
    public List<T> mList;
    public SelectionListener<T> selectionListener;
    public RecyclerView mRecyclerView;

    public RefreshAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RefreshAdapter(Context context, List<T> list) {
        mContext = context;
        activity = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void setOnItemClickListener(SelectionListener<T> listener) {
        selectionListener = listener;
    }

    /** Hook for subclasses that hold players or other resources; the base holds none. */
    public void release() {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setList(list);
    }

    /** Replaces every row with the first page. */
    public void refreshData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends a following page. */
    public void insertList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }
}
