/*
 * Binds a guide step offering two choices taken from the first two sexways entries of
 * GuideConfigData. Tapping either one stores that entry's id in the shared GuideUploadData. The
 * same tap posts a GuideWrapPosition on EventBus to move to the next step, so no separate next
 * button is needed.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.util2.CommonUtils;
import app.util2.DimenUtils;

public class DateAttitudeItem extends ItemManager<GuideConfigData, DateAttitudeItem.DateAttitudeViewHolder> {

    public DateAttitudeItem(Context context, GuideConfigData sexWayModel, Class<DateAttitudeViewHolder> clazz) {
        super(context, sexWayModel, clazz);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.date_attitude_layout;
    }

    @Override
    public void bindViewHolder(DateAttitudeViewHolder holder, final int position, int itemCount) {
        // Progress counts six steps ahead of this position, as a truncated percentage: position 2
        // of 16 gives 50.
        holder.progressBar.setProgress((int) (((float) (position + 6) / itemCount) * 100f));
        // Requires at least two sexways entries; the first labels and sets the passion choice, the
        // second the proactive one.
        holder.passionTv.setText(model.getSexways().get(0).getName());
        holder.proactiveTv.setText(model.getSexways().get(1).getName());

        holder.passionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideUploadData.getInstance().sex_way = model.getSexways().get(0).getId();
                EventBus.getDefault().post(new GuideWrapPosition(position + 1));
            }
        });

        holder.proactiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideUploadData.getInstance().sex_way = model.getSexways().get(1).getId();
                EventBus.getDefault().post(new GuideWrapPosition(position + 1));
            }
        });

    }

    public static class DateAttitudeViewHolder extends GuideAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private TextView passionTv, proactiveTv;

        public DateAttitudeViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.attitude_progressbar);
            passionTv = itemView.findViewById(ViewIds.passion_tv);
            proactiveTv = itemView.findViewById(ViewIds.proactive_tv);
            // Both choice buttons get the same 23 dp rounded background in the same color, the one
            // the other guide steps use for their next buttons.
            CommonUtils.setRoundedBackground(passionTv, DimenUtils.dpToPx(23), passionTv.getContext().getColor(ColorRes.color_FE3052));
            CommonUtils.setRoundedBackground(proactiveTv, DimenUtils.dpToPx(23), proactiveTv.getContext().getColor(ColorRes.color_FE3052));
        }
    }

    public static class DateAttitudeModel {

    }
}
