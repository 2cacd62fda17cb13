/*
 * Manages the photo slots of AuthActivity as a list of UploadItem, with one square UploadImageView
 * per item. Each bind stores the position in the view's tag, and the one shared listener reads it
 * back. An add click asks AuthActivity to open its picker for that slot, and a delete click
 * removes the item and rebinds. The handler is tied to the main looper and can only scroll after
 * onAttachedToRecyclerView has run.
 */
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

import upload.UploadItem;

/**
 * Photo slots of AuthActivity: one UploadImageView per item, starting with one empty slot. A
 * message on handler scrolls the list to its last slot.
 */
public class AuthImageAdapter extends RecyclerView.Adapter<AuthImageAdapter.Vh> {

    public List<UploadItem> items = new ArrayList<>();
    public Handler handler;
    public UploadImageView.ActionListener listener;
    public RecyclerView recyclerView;

    public AuthImageAdapter(final Context context) {
        items.add(new UploadItem());
        // Bound to the main looper so the scroll runs on the UI thread, whichever thread sends the
        // message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (recyclerView != null && getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(getItemCount() - 1);
                }
            }
        };
        listener = new UploadImageView.ActionListener() {
            @Override
            public void onAddClick(UploadImageView v) {
                // With any other context, add clicks are ignored.
                if (context instanceof AuthActivity) {
                    ((AuthActivity) context).showPhotoPicker((Integer) v.getTag());
                }
            }

            @Override
            public void onDelClick(UploadImageView v) {
                int position = (Integer) v.getTag();
                // Drops a tag that no longer matches a position in items.
                if (position < 0 || position >= items.size()) {
                    return;
                }
                // The last empty slot stays, so a new photo can still be added.
                items.remove(position);
                // [A, empty] minus A leaves [empty], so nothing is added. [A, B] with both filled,
                // minus A, leaves [B], so one empty slot is appended. Removing the only item
                // always refills the list with one empty slot.
                if (items.isEmpty() || !items.get(items.size() - 1).isEmpty()) {
                    items.add(new UploadItem());
                }
                // A full rebind is needed because every later position shifts, and each view's tag
                // must match its new index.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 80 dp in pixels, for example 240 at density 3.0; the cast drops any fraction.
        int size = (int) (parent.getResources().getDisplayMetrics().density * 80);
        UploadImageView view = new UploadImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        UploadImageView view = (UploadImageView) holder.itemView;
        view.setTag(position);
        view.setActionListener(listener);
        view.showImageData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Vh extends RecyclerView.ViewHolder {
        public Vh(UploadImageView itemView) {
            super(itemView);
        }
    }
}
