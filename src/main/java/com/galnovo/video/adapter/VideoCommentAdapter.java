package com.galnovo.video.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.video.bean.VideoCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list of a video: top-level comments with their loaded replies. recyclerView is the list
 * it is attached to; row views are made by the subclass that shows them.
 */
public abstract class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VideoCommentBean> list = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
