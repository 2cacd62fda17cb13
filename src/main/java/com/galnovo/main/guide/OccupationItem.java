/*
 * Builds one guide step that shows a progress bar, a title and a column of tappable occupation
 * choices, one for each entry in the model's occupation list. On every bind, bindViewHolder clears
 * the content layout and rebuilds each choice as a CheckedTextView, so binding again never stacks
 * duplicates. Tapping a choice checks it and unchecks its siblings. It then writes the chosen
 * occupation id into the shared GuideUploadData instance and posts a GuideWrapPosition for the
 * next position on EventBus.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.DimenUtils;

public class OccupationItem extends ItemManager<GuideConfigData, OccupationItem.OccupationViewHolder> {


    public OccupationItem(Context context, GuideConfigData model, Class<OccupationViewHolder> holderClass) {
        super(context, model, holderClass);
    }

    @Override
    public void bindViewHolder(OccupationViewHolder holder, int position, int totalCount) {
        // Progress is the share of steps before this one: position 3 of totalCount 6 gives 3/6*100
        // = 50. The float division keeps the fraction, which integer division would drop to 0.
        holder.progressBar.setProgress((int) (((float) position / (float) totalCount) * 100f));
        // Clearing first matters because addContent only appends. Without it, each rebind would
        // add another full set of choices below the old ones.
        holder.contentLayout.removeAllViews();
        holder.titleTv.setText(mContext.getString(StringIds.my_info_edit_item_title_occupation));
        holder.titleImg.setImageResource(DrawableIds.white_occup);
        // Passing the occupation count makes one view per entry. An empty list leaves the content
        // area empty.
        addContent(position, holder, model.getOccupations().size());

    }

    /**
     * Children are added in list order, so the child index j in the click handler matches the
     * index into getOccupations(). The position argument is used only for the event posted on
     * click.
     */
    private void addContent(int position, OccupationViewHolder holder, int itemCount) {

        for (int i = 0; i < itemCount; i++) {
            CheckedTextView textView = new CheckedTextView(mContext);
            // These final copies let the anonymous click listener capture this loop's view and the
            // holder.
            final CheckedTextView finalTv = textView;
            final OccupationViewHolder finalHolder = holder;
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.bottomMargin = (DimenUtils.dp2px(14));
            textView.setLayoutParams(llp);
            textView.setTextSize(16f);
            textView.setTextColor(mContext.getColor(ColorRes.color_FEFFFF));
            // Long occupation names stay on a single line.
            textView.setMaxLines(1);
            textView.setPadding(DimenUtils.dp2px(30), DimenUtils.dp2px(14), DimenUtils.dp2px(30), DimenUtils.dp2px(14));
            textView.setText(model.getOccupations().get(i).getName());
            textView.setGravity(Gravity.CENTER);

            GradientDrawable drawableNormal = new GradientDrawable();
            drawableNormal.setColor(mContext.getColor(ColorRes.color_4B4C4F));
            drawableNormal.setCornerRadius(DimenUtils.dp2px(23));

            GradientDrawable drawablePress = new GradientDrawable();
            drawablePress.setColor(mContext.getColor(ColorRes.color_FE3052));
            drawablePress.setCornerRadius(DimenUtils.dp2px(23));


            // Grey when unchecked and red when checked. The background follows setChecked() with no
            // further code.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{-android.R.attr.state_checked}, drawableNormal);
            drawable.addState(new int[]{android.R.attr.state_checked}, drawablePress);
            textView.setBackground(drawable);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks this view and unchecks every other child, so only the latest choice
                    // stays checked and its id is saved.
                    finalTv.setChecked(true);

                    int childCount = finalHolder.contentLayout.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        // The cast holds only while every child of contentLayout is a
                        // CheckedTextView, as this method builds them.
                        CheckedTextView childAt = (CheckedTextView) finalHolder.contentLayout.getChildAt(j);
                        if (childAt != finalTv) {
                            childAt.setChecked(false);
                        }
                        // By this point only the tapped view can still be checked. So the id
                        // written is the one at the tapped child's index j.
                        if (childAt.isChecked()) {
                            GuideUploadData.getInstance().occupation = model.getOccupations().get(j).getId();

                        }

                    }
                    // Advances to position + 1 once the tapped occupation is saved.
                    EventBus.getDefault().post(new GuideWrapPosition(position + 1));
                }
            });


            holder.contentLayout.addView(textView);
        }
    }


    @Override
    public int getLayoutId() {
        return LayoutRes.descibe_common_item;
    }


    /**
     * Holds the four views found by id in the item layout. bindViewHolder reads them on every
     * bind.
     */
    public static class OccupationViewHolder extends GuideAdapter.BaseViewHolder {
        private ImageView titleImg;
        private ProgressBar progressBar;
        private TextView titleTv;
        private LinearLayout contentLayout;

        public OccupationViewHolder(View item) {
            super(item);
            titleImg = item.findViewById(ViewIds.descrite_title_img);
            progressBar = item.findViewById(ViewIds.descripte_progressbar);
            titleTv = item.findViewById(ViewIds.looking_for_title_tv);
            contentLayout = item.findViewById(ViewIds.content_layout);
        }


    }
}
