/*
 * Binds system message beans from the list held by RefreshAdapter into item_sys_msg rows, showing
 * each message's content and add time. The view holder looks up its two text views once.
 * onBindViewHolder casts every holder to that type, so it only works with holders built by
 * onCreateViewHolder here.
 */
package com.galnovo.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.im.bean.SystemMessageBean;

import app.res.ImLayouts;
import app.res.ViewIds;

public class SystemMessageAdapter extends RefreshAdapter<SystemMessageBean> {

	public SystemMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		SystemMessageViewHolder vh = (SystemMessageViewHolder) holder;
		SystemMessageBean bean = mList.get(i);
		vh.content.setText(bean.getContent());
		vh.time.setText(bean.getAddtime());
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return new SystemMessageViewHolder(mInflater.inflate(ImLayouts.item_sys_msg, viewGroup, false));
	}

	/**
	 * Caches the row's content and time views so that binding skips findViewById.
	 */
	public class SystemMessageViewHolder extends RecyclerView.ViewHolder {

		public TextView content;
		public TextView time;

		public SystemMessageViewHolder(View itemView) {
			super(itemView);
			content = itemView.findViewById(ViewIds.content);
			time = itemView.findViewById(ViewIds.time);
			ImageView icon = itemView.findViewById(ViewIds.img);
		}
	}
}
