/*
 * Shows a single onboarding page of education choices taken from GuideConfigData. bindViewHolder
 * sets the progress, title and icon, then rebuilds one chip per education. A chip click leaves
 * only that chip checked, stores its education id in the GuideUploadData singleton and posts a
 * GuideWrapPosition, so the outer guide moves to the next page.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.res3.LayoutRes;
import app.res3.StringIds;

import app.util2.DimenUtils;

/**
 * Page-level item: one bind fills one whole page, and no inner list is involved.
 */
public class EducationItem extends ItemManager<GuideConfigData, EducationItem.EducationViewHolder> {

    public EducationItem(Context context, GuideConfigData model, Class<EducationViewHolder> viewHolder) {
        super(context, model, viewHolder);
    }

    @Override
    public void bindViewHolder(EducationViewHolder holder, int pos, int total) {
        // Truncated integer percent: position 5 of 10 gives 50; position 1 of 3 gives 33.
        holder.progressBar.setProgress((int)((pos / (float)total) * 100f));
        // Cleared so that a rebound page does not keep the previous chips alongside the new ones.
        holder.contentLayout.removeAllViews();
        holder.titleTv.setText(mContext.getString(StringIds.my_info_edit_item_title_education));
        holder.titleImg.setImageResource(DrawableIds.white_education);

        // An empty education list yields no chips. The page then has nothing to tap, since only a
        // chip click advances it.
        int contentSize = model.getEducations().size();
        addContent(pos, holder, contentSize);
    }

    /**
     * Here position is this page's outer position; each listener captures it to compute the next
     * page.
     */
    private void addContent(final int position, final EducationViewHolder educationViewHolder, int size) {
        for (int i = 0; i < size; i++) {
            CheckedTextView checkedTextView = new CheckedTextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = DimenUtils.dp(14);
            checkedTextView.setLayoutParams(layoutParams);
            checkedTextView.setTextSize(16);
            checkedTextView.setTextColor(mContext.getColor(ColorRes.color_FEFFFF));
            checkedTextView.setMaxLines(1);
            checkedTextView.setPadding(DimenUtils.dp(30), DimenUtils.dp(14), DimenUtils.dp(30), DimenUtils.dp(14));
            // Chips are added in list order, so child i shows education i.
            checkedTextView.setText(model.getEducations().get(i).getName());
            checkedTextView.setGravity(Gravity.CENTER);
            GradientDrawable stateNormal = new GradientDrawable();
            stateNormal.setColor(mContext.getColor(ColorRes.color_4B4C4F));
            stateNormal.setCornerRadius(DimenUtils.dp(23));

            GradientDrawable stateSelected = new GradientDrawable();
            stateSelected.setColor(mContext.getColor(ColorRes.color_FE3052));
            stateSelected.setCornerRadius(DimenUtils.dp(23));

            // Grey pill when unchecked, red when checked, chosen by state_checked.
            StateListDrawable check = new StateListDrawable();
            check.addState(new int[]{ -android.R.attr.state_checked }, stateNormal);
            check.addState(new int[]{ android.R.attr.state_checked }, stateSelected);

            checkedTextView.setBackground(check);

            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the clicked chip; every other chip is unchecked below.
                    checkedTextView.setChecked(true);
                    int childCount = educationViewHolder.contentLayout.getChildCount();
                    // Only the clicked chip stays checked, so its education is the one stored.
                    for(int i = 0; i < childCount; i++) {
                        CheckedTextView innerTv = (CheckedTextView) educationViewHolder.contentLayout.getChildAt(i);
                        if (innerTv != checkedTextView) {
                            innerTv.setChecked(false);
                        }
                        // Index i here is both the child index and the index into getEducations.
                        if (innerTv.isChecked()) {
                            GuideUploadData.getInstance().education = model.getEducations().get(i).getId();
                        }
                    }
                    // The event is posted on every click.
                    EventBus.getDefault().post(new GuideWrapPosition(position + 1));
                }
            });
            educationViewHolder.contentLayout.addView(checkedTextView);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.descibe_common_item;
    }

    /**
     * Holder for this page's layout. Its view ids are the same ones DescriteItem's inner section
     * rows use.
     */
    public static class EducationViewHolder extends GuideAdapter.BaseViewHolder {

        private ImageView titleImg;
        private ProgressBar progressBar;
        private TextView titleTv;
        private LinearLayout contentLayout;

        public EducationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleImg = (ImageView) itemView.findViewById(ViewIds.descrite_title_img);
            progressBar = itemView.findViewById(ViewIds.descripte_progressbar);
            titleTv = (TextView) itemView.findViewById(ViewIds.looking_for_title_tv);
            contentLayout = (LinearLayout) itemView.findViewById(ViewIds.content_layout);
        }
    }
}
