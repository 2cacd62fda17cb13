/*
 * Lists impression items, each shown by an ImpressTextView that is handed the whole bean. Rows get
 * no click handling.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.ImpressBean;
import com.galnovo.common.custom.ImpressTextView;

import app.res3.LayoutRes;
import app.res3.ViewIds;

public class UserEvaCalcAdapter extends RefreshAdapter<ImpressBean> {

    public UserEvaCalcAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return new ImpressHolder(mInflater.inflate(LayoutRes.item_impress_calc, vg, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        ImpressHolder vh = (ImpressHolder) h;
        ImpressBean bean = mList.get(i);
        // setBean is the only call made per row; the adapter sets no other view state.
        vh.impressView.setBean(bean);
    }

    public class ImpressHolder extends RecyclerView.ViewHolder {

        public ImpressTextView impressView;

         public ImpressHolder(View vi) {
            super(vi);
            // The holder expects the view with id text in item_impress_calc to be an
            // ImpressTextView.
            impressView = vi.findViewById(ViewIds.text);
        }

    }

}
