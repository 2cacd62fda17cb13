/*
 * Lists price tips in a RecyclerView. Each row loads the bean's thumbnail URL into the level icon
 * and shows its coin value after a prefix. The adapter holds the list by reference and only reads
 * it, so the count and the rows follow whatever the list holds at bind time.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.bean.ChatPriceTipBean;

import java.util.List;

import app.util2.StringUtils;

import image.glide.ImageLoader2;

import app.res5.ResourceIds;
import app.res5.LayoutIds;

public class PriceTipAdapter extends RecyclerView.Adapter {

	public List<ChatPriceTipBean> tips;

	/**
	 * Looks up both child views by id once per inflated row, so binding does not search the layout
	 * again.
	 */
	public class PriceTipViewHolder extends RecyclerView.ViewHolder {

		public ImageView levelIcon;
		public TextView priceText;

		public PriceTipViewHolder(View view) {
			super(view);

			this.levelIcon = (ImageView) view.findViewById(ResourceIds.level);
			this.priceText = (TextView) view.findViewById(ResourceIds.price);
		}

	}

	public Context context;
	public LayoutInflater inflater;
	public String separator;

	public PriceTipAdapter(Context context, List<ChatPriceTipBean> tips) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.tips = tips;
		// The prefix put before each coin value is the less-than-or-equal sign followed by a
		// space.
		this.separator = "\u2264 ";
	}

	@Override
	public int getItemCount() {
		return tips.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PriceTipViewHolder viewHolder = (PriceTipViewHolder) holder;
		ChatPriceTipBean bean = tips.get(position);
		ImageLoader2.loadUrl(context, bean.getThumb(), viewHolder.levelIcon);
		viewHolder.priceText.setText(StringUtils.concat(separator, bean.getCoin()));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PriceTipViewHolder(inflater.inflate(LayoutIds.item_price_tip,
				parent, false));
	}

}
