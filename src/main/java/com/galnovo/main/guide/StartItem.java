/*
 * First guide step: a single start button. When tapped, it posts a GuideWrapPosition for the next
 * position on EventBus and records a tracking event. It has no model data and sets no progress
 * bar.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.report.EventTracker;
import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.event2.ChatEvent;
import app.util2.CommonUtils;
import app.util2.DimenUtils;

public class StartItem extends ItemManager<StartItem.StartItemModel, StartItem.StartItemViewholder> {


    public StartItem(Context context, StartItemModel model, Class<StartItemViewholder> holderClass) {
        super(context, model, holderClass);
    }

    @Override
    public void bindViewHolder(StartItemViewholder holder, int position, int totalCount) {
        holder.startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Carries the index of the following step, so from position 0 the event holds 1.
                EventBus.getDefault().post(new GuideWrapPosition(position + 1));
                EventTracker.recordEvent(new ChatEvent("01010090101", 19));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_start_item_layout;
    }



    public static class StartItemViewholder extends GuideAdapter.BaseViewHolder {


        private TextView startTv;


        public StartItemViewholder(View item) {
            super(item);

            startTv = item.findViewById(ViewIds.start_tv);
            // The rounded 23 dp background is set once, when the holder is created.
            CommonUtils.setRoundedBackground(startTv, DimenUtils.dp2px(23), startTv.getContext().getColor(ColorRes.color_FE3052));


        }
    }


    public static class StartItemModel {

    }
}
