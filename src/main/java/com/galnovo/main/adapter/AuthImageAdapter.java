package com.galnovo.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.main.activity.AuthActivity;
import com.galnovo.main.custom.UploadImageView;

import java.util.ArrayList;
import java.util.List;

import app.util2.DimenUtils;
import upload.UploadItem;

/**
 * The auth form's photo slots, one UploadImageView each, starting with one empty slot. A tap on
 * an empty slot opens AuthActivity's photo picker for that position; delete drops the photo and
 * keeps one empty slot at the end. Message 0 on handler scrolls to the last slot.
 */
public class AuthImageAdapter extends RecyclerView.Adapter<AuthImageAdapter.SlotHolder> {
    public final Context mContext;
    public List<UploadItem> items = new ArrayList<>();
    public Handler handler;
    public UploadImageView.ActionListener listener;
    private RecyclerView recyclerView;

    public AuthImageAdapter(Context context) {
        mContext = context;
        items.add(new UploadItem());
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 0 && recyclerView != null && !items.isEmpty()) {
                    recyclerView.smoothScrollToPosition(items.size() - 1);
                }
            }
        };
        listener = new UploadImageView.ActionListener() {
            @Override
            public void onAddClick(UploadImageView v) {
                if (v.getTag() instanceof Integer && mContext instanceof AuthActivity) {
                    ((AuthActivity) mContext).showPhotoPicker((Integer) v.getTag());
                }
            }

            @Override
            public void onDelClick(UploadImageView v) {
                if (!(v.getTag() instanceof Integer)) {
                    return;
                }
                int position = (Integer) v.getTag();
                if (position < 0 || position >= items.size()) {
                    return;
                }
                items.remove(position);
                if (items.isEmpty() || !items.get(items.size() - 1).isEmpty()) {
                    items.add(new UploadItem());
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public SlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UploadImageView view = new UploadImageView(mContext);
        int size = DimenUtils.dpToPx(80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DimenUtils.dpToPx(8);
        view.setLayoutParams(params);
        return new SlotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotHolder holder, int position) {
        holder.view.setTag(position);
        holder.view.setActionListener(listener);
        holder.view.showImageData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SlotHolder extends RecyclerView.ViewHolder {
        public final UploadImageView view;

        public SlotHolder(UploadImageView view) {
            super(view);
            this.view = view;
        }
    }
}
