/*
 * Builds the interest-picking page of the guide: one coloured bubble per interest, from the male
 * or female list chosen by the uploaded sex, goes into a pool view that the activity's tilt sensor
 * rocks through updatePosition. Clicks let at most five bubbles be checked. The next button turns
 * the checked bubbles into a comma-separated id string on GuideUploadData, then posts the next
 * page position on the EventBus. updatePosition only acts once createHolder has stored mHolder.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import app.res3.ColorRes;
import app.res3.ViewIds;
import app.res3.LayoutRes;

import app.util2.CommonUtils;
import app.util2.DebouncedClickListener;
import app.util2.DimenUtils;

public class InterestItem1 extends ItemManager<GuideConfigData, InterestItem1.InterestViewholder1> implements GuideActivity.SensorListener {

    public InterestItem1(Context context, GuideConfigData model, Class<InterestViewholder1> hClass) {
        super(context, model, hClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_interest_layout;
    }

    @Override
    public void bindViewHolder(final InterestViewholder1 holder, final int position, int totalSize) {
        //重力感应
        final GuideActivity guideActivity = (GuideActivity) mContext;
        // The context must be a GuideActivity or the cast fails; registering here routes sensor
        // readings to updatePosition below.
        guideActivity.setSensorListener(InterestItem1.this);

        // Percent through the guide, truncated: position 3 of 12 gives 25.
        holder.progressBar.setProgress((int)((float)position/totalSize*100));

        // Four bubble diameters, 80 to 110 dp, handed out in turn by index modulo four.
        int[] sizes = new int[]{DimenUtils.dpToPx(80),DimenUtils.dpToPx(90),DimenUtils.dpToPx(100),DimenUtils.dpToPx(110)};

        int interestSize = GuideUploadData.getInstance().sex==1?model.getMaleInterests().size():model.getFemaleInterests().size();
        // The pool side grows by one largest diameter per four interests, using integer division:
        // 10 interests give 110 dp times (2 + 2), so a 440 dp square.
        int width = sizes[sizes.length-1]*(2+interestSize/4) ;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width,width);
        drawable.setColor(mContext.getColor(ColorRes.oye_black_bg));
        holder.poolBall.setBackground(drawable);

        for (int i = 0; i < interestSize; i++) {
            FrameLayout view;
            int size = sizes[i%4];
            if (GuideUploadData.getInstance().sex == 1) {
                view = new InterestWidget(mContext, Color.parseColor(model.getMaleInterests().get(i).getColour()),size, model.getMaleInterests().get(i).getName());
            }else{
                view = new InterestWidget(mContext, Color.parseColor(model.getFemaleInterests().get(i).getColour()),size, model.getFemaleInterests().get(i).getName());
            }
            view.setTag(ViewIds.circle_tag,true);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            // Every bubble starts pinned to the top end corner of the pool.
            params.gravity = Gravity.TOP | Gravity.END;

            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    InterestWidget checkedBg = (InterestWidget)v;

                    // Counts checked bubbles; the cast assumes every child of the pool is an
                    // InterestWidget.
                    int count = 0;
                    for (int i1 = 0; i1 < holder.poolBall.getChildCount(); i1++) {
                        InterestWidget childAt = (InterestWidget)holder.poolBall.getChildAt(i1);
                        if (childAt.isChecked()) {
                            count++;
                        }
                    }
                    // Below five checked, any bubble toggles; at exactly five only a checked one
                    // can be cleared, so a tap on an unchecked bubble does nothing.
                    if (count<5) {
                        checkedBg.toggelet();
                    }else if(count==5){
                        if (checkedBg.isChecked()) {
                            checkedBg.recover();
                        }
                    }
                }
            });
            holder.poolBall.addView(view,params);
        }

        holder.nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder values = new StringBuilder();
                int childCount = holder.poolBall.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if(((InterestWidget)holder.poolBall.getChildAt(i)).isChecked())
                    {
                        // Child index i maps to interest i because children were added in list
                        // order, so the result reads like "3,7," with a trailing comma, and is
                        // empty when nothing is checked.
                        values.append(GuideUploadData.getInstance().sex==1?model.getMaleInterests().get(i).getId():model.getFemaleInterests().get(i).getId());
                        values.append(",");
                    }
                }
                GuideUploadData.getInstance().tags_of_interest = values.toString();
                // Advances even when no interest is chosen.
                EventBus.getDefault().post(new GuideWrapPosition(position+1));
            }
        });
    }

    @Override
    public void updatePosition(int x, int y) {
        // mHolder stays null until createHolder runs, so early sensor readings are dropped.
        if (this.mHolder != null) {
            mHolder.poolBall.getBallView().rockBallByImpulse(x,y);
        }
    }

    public static class InterestViewholder1 extends GuideAdapter.BaseViewHolder{
        private ProgressBar progressBar;
        private TextView nextTv;
        private PoolBallView poolBall;

        public InterestViewholder1(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.interest_progressbar);
            nextTv = itemView.findViewById(ViewIds.interest_next_tv);
            poolBall = itemView.findViewById(ViewIds.pool_ball);
            CommonUtils.setRoundedBackground(nextTv,DimenUtils.dpToPx(23),nextTv.getContext().getColor(ColorRes.color_FE3052));
        }

    }


}
