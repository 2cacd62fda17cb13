/*
 * Lists countries with flag icon, name and phone prefix. Each row's tag holds its CountryBean. A
 * click that CommonUtils.isClickAllowed lets through passes that bean to selectionListener.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.main.bean.CountryBean;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import app.util2.CommonUtils;

import image.glide.ImageLoader2;

public class PhoneSearchAdapter extends RefreshAdapter<CountryBean> {

    public PhoneSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CountryHolder h = (CountryHolder) holder;
        CountryBean countryBean = mList.get(position);
        // Stores the bean itself rather than the index; the click handler casts the tag back to
        // CountryBean.
        h.itemView.setTag(countryBean);
        ImageLoader2.loadUrl(mContext, countryBean.getIcon(),
                h.flagView);
        h.nameView.setText(countryBean.getName());
        h.areaCodeView.setText(countryBean.getPhonePrefix());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int p) {
        return new CountryHolder(mInflater.inflate(LayoutRes.item_country, vg, false));
    }

    public class CountryHolder extends RecyclerView.ViewHolder {

        public ImageView flagView;
        public TextView nameView;
        public TextView areaCodeView;

        public CountryHolder(View vi) {
            super(vi);
            flagView = vi.findViewById(ViewIds.iv_country_flag);
            nameView = vi.findViewById(ViewIds.tv_country_name);
            areaCodeView = vi.findViewById(ViewIds.tv_phone_area_code);
            TextView letterView = vi.findViewById(ViewIds.tv_firstLetter);
            vi.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When isClickAllowed returns false the click is dropped with no callback.
            if (!CommonUtils.isClickAllowed()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            if (selectionListener != null) {
                // Position is always 0 here; the listener receives the chosen country through the
                // bean.
                selectionListener.onSelected((CountryBean) tag, 0);
            }
        }
    };

}
