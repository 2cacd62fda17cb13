/*
 * Shows a row of match-record avatars in a RecyclerView, one item per entry of the public users
 * list, and highlights one of them as selected. Each bind loads the avatar with Glide, sets an
 * online-status badge from getOnline(), and draws the selection circle when the position equals
 * selectedPosition. It then attaches a MatchRecordClickListener built from this adapter, the
 * position and the item. Callers fill users and set selectedPosition directly, and must notify the
 * adapter themselves for the changes to appear.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.main.bean.MatchRecordBean;
import com.galnovo.main.views.RecordHeadView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import app.res3.DrawableIds;
import app.res3.DrawableRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;

public class MatchRecordAdapter extends RecyclerView.Adapter {

    public List<MatchRecordBean.MatchUserBean> users = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public OnItemClickListener listener;

    /**
     * Index of the highlighted avatar, starting at the first item. It is only read in
     * onBindViewHolder, so after changing it the affected items must be rebound.
     */
    public int selectedPosition = 0;

    public MatchRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.item_match_record, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
        MatchRecordBean.MatchUserBean item = users.get(position);
        // The item is stored as the layout's tag. It may be null, since the list can hold null
        // entries, which the else branch handles.
        matchViewHolder.recordLayout.setTag(item);
        if (item != null) {
            Glide.with(this.context).load(item.getAvatar()).placeholder(DrawableRes.icon_avatar_placeholder)
                    .error(DrawableRes.icon_avatar_placeholder).into(matchViewHolder.headView);
            // Status 2 uses the user_state_taliking_bg background and 3 uses user_state_online_bg.
            // Every other value hides the badge, so a recycled holder does not keep an old one.
            switch (item.getOnline()) {
                case 2:
                    matchViewHolder.statusView.setBackground(context.getDrawable(DrawableIds.user_state_taliking_bg));
                    matchViewHolder.statusView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    matchViewHolder.statusView.setBackground(context.getDrawable(DrawableIds.user_state_online_bg));
                    matchViewHolder.statusView.setVisibility(View.VISIBLE);
                    break;
                default:
                    matchViewHolder.statusView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // For a null entry, any pending Glide load into the recycled view is cancelled before
            // the placeholder is set, so a late image from the previous user cannot overwrite it.
            Glide.with(this.context).clear(matchViewHolder.headView);
            matchViewHolder.headView.setImageResource(DrawableRes.icon_avatar_placeholder);
            matchViewHolder.statusView.setVisibility(View.GONE);
        }
        // Both branches set the circle explicitly because holders are reused. With
        // selectedPosition 0, only item 0 gets the circle.
        if (selectedPosition == position) {
            matchViewHolder.headView.setshowCircle(true);
        } else {
            matchViewHolder.headView.setshowCircle(false);
        }
        matchViewHolder.recordLayout.setOnClickListener(new MatchRecordClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        // Guards against users having been set to null from outside; an empty list also reports 0.
        if (users != null && users.size() > 0) {
            return this.users.size();
        } else {
            return 0;
        }

    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        public final RecordHeadView headView;
        public final ConstraintLayout recordLayout;
        public final View statusView;


        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);
            headView = (RecordHeadView) itemView.findViewById(ViewIds.riv_head);
            recordLayout = (ConstraintLayout) itemView.findViewById(ViewIds.fl_record);
            statusView = itemView.findViewById(ViewIds.head_view_user_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MatchRecordBean.MatchUserBean user, int adapterPosition);
    }
}
