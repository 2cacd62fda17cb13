/*
 * Lists location points of interest with a single check mark. setData checks the first entry and
 * resets checkedPosition to 0. Each row stores its adapter position as a tag. The shared click
 * listener uses that tag to move the check from the old row to the tapped one, then rebinds both
 * rows with a payload so only their check icons are redrawn. Finally it reports the chosen bean.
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
import com.galnovo.common.bean.TxLocationPoiBean;

import app.res.DrawableRes;
import app.res.ImLayouts;
import app.res.ViewIds;

import java.util.List;

public class LocationAdapter extends RefreshAdapter<TxLocationPoiBean> {
	/**
	 * Index in mList of the checked entry, kept in step with the beans' checked flags by setData
	 * and the click listener.
	 */
	public int checkedPosition;
	public View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag == null) {
				return;
			}
			int position = (int) tag;
			TxLocationPoiBean bean = mList.get(position);
			int oldChecked = checkedPosition;
			if (oldChecked != position) {
				mList.get(oldChecked).setChecked(false);
				bean.setChecked(true);
				// This runs before checkedPosition is reassigned, so it refreshes the previously
				// checked row. For example, tapping row 3 while row 0 is checked rebinds rows 0
				// and 3, and checkedPosition becomes 3.
				notifyItemChanged(checkedPosition, "payload");
				notifyItemChanged(position, "payload");
				checkedPosition = position;
			}
			// Reached even when the tapped row was already checked, so the listener hears repeat
			// taps too.
			if (selectionListener != null) {
				selectionListener.onSelected(bean, position);
			}
		}
	};

	public LocationAdapter(Context context) {
		super(context);
	}

	/**
	 * Left empty because the payload overload below does all binding. RecyclerView calls that
	 * overload with an empty payload list for full binds.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i, @NonNull List payloads) {
		Object payload = payloads.size() > 0 ? payloads.get(0) : null;
		LocationViewHolder vh = (LocationViewHolder) holder;
		TxLocationPoiBean bean = mList.get(i);
		vh.itemView.setTag(i);
		// A null payload means a full bind of texts and divider; a non-null payload only updates
		// the check icon below.
		if (payload == null) {
			vh.title.setText(bean.getTitle());
			vh.address.setText(bean.getAddress());
			// The last row's divider is made invisible but keeps its space, so no line trails the
			// list; every other row shows it.
			if (i == mList.size() - 1) {
				if (vh.line.getVisibility() == View.VISIBLE) {
					vh.line.setVisibility(View.INVISIBLE);
				}
			} else {
				if (vh.line.getVisibility() != View.VISIBLE) {
					vh.line.setVisibility(View.VISIBLE);
				}
			}
		}
		if (bean.isChecked()) {
			vh.radioButton.setImageResource(DrawableRes.icon_checked);
		} else {
			vh.radioButton.setImageDrawable(null);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		return new LocationViewHolder(mInflater.inflate(ImLayouts.item_location, viewGroup, false));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void setData(List<TxLocationPoiBean> list) {
		// An empty list still sets checkedPosition to 0, but no row exists to be clicked.
		if (list.size() > 0) {
			list.get(0).setChecked(true);
		}
		checkedPosition = 0;
		super.setData(list);
	}

	public class LocationViewHolder extends RecyclerView.ViewHolder {

		public TextView title;
		public TextView address;
		public ImageView radioButton;
		public View line;

		public LocationViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(ViewIds.title);
			address = itemView.findViewById(ViewIds.address);
			radioButton = itemView.findViewById(ViewIds.radioButton);
			line = itemView.findViewById(ViewIds.line);
			itemView.setOnClickListener(itemClickListener);
		}
	}

}
