/*
 * Supplies one optional payment banner row as a section of a vlayout DelegateAdapter. getItemCount
 * returns 1 only when banner is set and its status is non-zero. Because the count is read from
 * banner, changing banner only takes effect after the RecyclerView is told the data changed.
 * onBindViewHolder loads the banner image, makes the container visible and attaches a
 * ClickListener built with this adapter; when banner is null it collapses the container through
 * setBannerVisible instead.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.main.bean.PayBannerBean;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import image.glide.ImageLoader2;

import app.res3.ViewIds;
import app.res3.LayoutRes;

import app.callback.ClickListener;

import com.alibaba.android.vlayout.DelegateAdapter;

public class MainMessageV2PaymentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public MainMessageV2PaymentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // A SingleLayoutHelper lays out this section's single row.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // For example, a null banner gives 0, a banner with status 0 gives 0, and any other status
        // gives 1.
        return banner != null && banner.getBannerStatus() != 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentViewHolder(LayoutInflater.from(context)
                .inflate(LayoutRes.item_main_message_v2_payment, parent, false));
    }

    /**
     * Set from outside and read twice: once for the item count and again when the row is bound.
     */
    public PayBannerBean banner;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        // banner can be null here if it was cleared after the row was counted; the container is
        // then collapsed instead of filled.
        if (banner != null) {
            ImageLoader2.loadUrl(context, banner.getBannerImg(), paymentViewHolder.bannerImage);
            setBannerVisible(true, paymentViewHolder.container);
            // Clicks on the banner image are routed through ClickListener with this adapter.
            paymentViewHolder.bannerImage.setOnClickListener(new ClickListener(this));
        } else {
            setBannerVisible(false, paymentViewHolder.container);
        }
    }


    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView bannerImage;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.cl_user_message_payment_contaienr);
            bannerImage = itemView.findViewById(ViewIds.iv_user_message_payment_banner);
        }
    }

    public void setBannerVisible(boolean visible, View view) {
        // The cast needs the container's params to be RecyclerView.LayoutParams, which holds when
        // the container is the row's root view attached by RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
        if (visible) {
            view.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            view.setVisibility(View.GONE);
            // Zero width and height collapse the row along with GONE, so a hidden banner leaves no
            // gap.
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        // The edited params object is set again so the new size is applied on the next layout.
        view.setLayoutParams(layoutParams);
    }

}
