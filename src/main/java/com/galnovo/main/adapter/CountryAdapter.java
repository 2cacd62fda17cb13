/*
 * Lists countries with flag, name and phone prefix, and shows a letter header above the first row
 * of each group. firstLetterOf gives each bean a key: '#' for suggested entries, the uppercase
 * first letter when it is A to Z, and '0' otherwise. A row shows its header only when it is the
 * first row whose key starts with that character. Clicks report the tagged CountryBean to
 * selectionListener.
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

public class CountryAdapter extends RefreshAdapter<CountryBean> {

    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryViewHolder(mInflater.inflate(LayoutRes.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder vh = (CountryViewHolder) holder;
        CountryBean bean = mList.get(position);
        vh.itemView.setTag(bean);
        ImageLoader2.loadUrl(mContext, bean.getIcon(), vh.flag);
        vh.name.setText(bean.getName());
        vh.phoneCode.setText(bean.getPhonePrefix());

        // For example, with [France, Fiji, Germany], positionOfLetter('F') is 0, so France shows
        // "F", Fiji hides its header and Germany shows "G". Only the first row with a key gets a
        // header, so each group's keys must be contiguous for every group to be labelled.
        int index = positionOfLetter(firstLetterOf(mList.get(position)).charAt(0));
        if (position == index) {
            vh.firstLetter.setVisibility(View.VISIBLE);
            boolean isSuggest = mList.get(position).isSuggest();
            // Suggested rows show "#Suggestion" instead of the bare "#" key.
            vh.firstLetter.setText(isSuggest ? "#Suggestion" : firstLetterOf(mList.get(position)));
        } else {
            vh.firstLetter.setVisibility(View.GONE);
        }
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public ImageView flag;
        public TextView name;
        public TextView phoneCode;
        public TextView firstLetter;

        public CountryViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(ViewIds.iv_country_flag);
            name = (TextView) itemView.findViewById(ViewIds.tv_country_name);
            phoneCode = itemView.findViewById(ViewIds.tv_phone_area_code);
            firstLetter = itemView.findViewById(ViewIds.tv_firstLetter);
            itemView.setOnClickListener(clickListener);
        }
    }

    public String firstLetterOf(CountryBean bean) {
        if (bean.isSuggest()) {
            return "#";
        }
        // substring(0, 1) requires a non-empty name.
        String firstLetter = bean.getName().substring(0, 1).toUpperCase();
        if (firstLetter.matches("[A-Z]")) {
            return firstLetter;
        }
        // Names that start outside A to Z, such as digits or accented letters, all share the '0'
        // key.
        return "0";
    }

    public int positionOfLetter(int letter) {
        for (int i = 0; i < mList.size(); i++) {
            if (firstLetterOf(mList.get(i)).toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        // This is reached only when no row has the key. Because every bound row's own key is found
        // at its own index at the latest, onBindViewHolder always gets a real index back.
        return -1;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!CommonUtils.isClickAllowed())
                return;
            Object object = v.getTag();
            if (object != null && selectionListener != null) {
                // Nothing is reported if the row was never bound or no selectionListener is set.
                selectionListener.onSelected((CountryBean) object, 0);
            }
        }
    };
}
