package com.galnovo.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's list of steps: each ItemManager gives its layout, builds its holder and binds it with
 * its position and the number of steps.
 */
public class GuideAdapter<T extends ItemManager, H extends GuideAdapter.BaseViewHolder> extends RecyclerView.Adapter<GuideAdapter.BaseViewHolder> {
    private final List<T> mData = new ArrayList<>();
    /** The view types: one per step class, since a holder fits only the class that made it. */
    private final List<Class<?>> types = new ArrayList<>();

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void add(T item) {
        mData.add(item);
    }

    /** Drops the steps from position from on. */
    public void removeItems(int from) {
        while (mData.size() > from) {
            mData.remove(mData.size() - 1);
        }
    }

    public List<T> getmData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = mData.get(position).getClass();
        if (!types.contains(type)) {
            types.add(type);
        }
        return types.indexOf(type);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        T item = null;
        for (T t : mData) {
            if (t.getClass() == types.get(viewType)) {
                item = t;
            }
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false);
        return item.createHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = mData.get(position);
        item.mHolder = holder;
        item.bindViewHolder(holder, position, mData.size());
    }
}
