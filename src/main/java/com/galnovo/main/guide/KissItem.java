/*
 * Shows one yes-or-no guide question whose text and background depend on the page position, and
 * stores the answer as 1 or 0 on GuideUploadData. Positions 9, 10 and 11 write is_kiss, is_role
 * and is_careful. Any other position shows the money question but records nothing. Both buttons
 * then post the next position on the EventBus.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ColorRes;

import org.greenrobot.eventbus.EventBus;

import app.util2.CommonUtils;
import app.util2.DimenUtils;

public class KissItem extends ItemManager<KissItem.KissModel, KissItem.KissViewholder> {

    public KissItem(Context context, KissModel model, Class<KissViewholder> hClass) {
        super(context, model, hClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_kiss_layout;
    }

    @Override
    public void bindViewHolder(KissViewholder holder, final int position, int totalSize) {
        // Progress counts six pages ahead of position: position 9 of 20 gives 15 / 20, so 75.
        holder.progressBar.setProgress((int)((float)(position+6)/totalSize*100));
        // Position 9 shows the kiss text and 10 the role text. Any other position shows the money
        // text with a background chosen by sex (1 is male).
        if (position == 9) {
            holder.titleTv.setText(this.mContext.getString(StringIds.kiss_info));
            holder.bgView.setBackground(mContext.getDrawable(DrawableIds.kiss_bg));
        }else if (position == 10) {
            holder.titleTv.setText(this.mContext.getString(StringIds.man_role_info));
            holder.bgView.setBackground(mContext.getDrawable(DrawableIds.main_role_bg));
        }else {
            holder.titleTv.setText(this.mContext.getString(StringIds.carefor_money));
            if (GuideUploadData.getInstance().sex == 1) {
                holder.bgView.setBackground(mContext.getDrawable(DrawableIds.man_money_bg));
            }else{
                holder.bgView.setBackground(mContext.getDrawable(DrawableIds.woman_money_bg));
            }

        }

        // Each bind replaces the listeners, so they always use the position of the latest bind.
        holder.noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same position mapping as the yes button, with 0 as the answer.
                if (position == 9) {
                    GuideUploadData.getInstance().is_kiss = 0;
                }else if (position == 10) {
                    GuideUploadData.getInstance().is_role = 0;
                }else if (position == 11) {
                    GuideUploadData.getInstance().is_careful = 0;
                }
                // Posted even when the position matched none of the three cases.
                EventBus.getDefault().post(new GuideWrapPosition(position+1));
            }
        });
        holder.yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answers go to the shared GuideUploadData singleton, so a later answer on the
                // same position overwrites the earlier one.
                if (position == 9) {
                    GuideUploadData.getInstance().is_kiss = 1;
                }else if (position == 10) {
                    GuideUploadData.getInstance().is_role = 1;
                }else if (position == 11) {
                    GuideUploadData.getInstance().is_careful = 1;
                }
                EventBus.getDefault().post(new GuideWrapPosition(position+1));
            }
        });
    }

    /**
     * Looks up the views once and gives both answer buttons 23 dp rounded backgrounds in different
     * colours.
     */
    public static class KissViewholder extends GuideAdapter.BaseViewHolder{
        private ProgressBar progressBar;
        private TextView titleTv;
        private TextView noTv,yesTv;
        private View bgView;

        public KissViewholder(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(ViewIds.content_view_bg);
            progressBar = itemView.findViewById(ViewIds.top_progressbar);
            titleTv = itemView.findViewById(ViewIds.top_title_tv);
            noTv = itemView.findViewById(ViewIds.no_tv);
            yesTv = itemView.findViewById(ViewIds.yes_tv);

            CommonUtils.setRoundedBackground(noTv,DimenUtils.dpToPx(23),noTv.getContext().getColor(ColorRes.color_606266));
            CommonUtils.setRoundedBackground(yesTv,DimenUtils.dpToPx(23),yesTv.getContext().getColor(ColorRes.color_FE3052));
        }
    }

    /**
     * Empty model: the page takes all its content from resources and the position.
     */
    public static class KissModel{

    }

}
