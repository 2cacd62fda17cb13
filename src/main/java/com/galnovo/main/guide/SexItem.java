/*
 * Guide step with two buttons for choosing male or female. Each tap opens a FemaleConfirmDialog
 * for that choice. On confirm, the item writes 1 for male or 2 for female into
 * GuideUploadData.sex, reports a tracking event, calls the listener passed in from GuideActivity
 * and closes the dialog. No GuideWrapPosition is posted here; moving on is left to that listener.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.CommentTracker;

import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.util2.CommonUtils;
import app.util2.DebouncedClickListener;
import app.util2.DimenUtils;

public class SexItem extends ItemManager<SexItem.SexModel, SexItem.SexViewHolder> {
    /**
     * May be null; each call on it is guarded.
     */
    private GuideActivity.OnClickSexListener onClickSexListener;

    public SexItem(Context context, SexModel model, Class<SexViewHolder> holderClass, GuideActivity.OnClickSexListener onClickSexListener) {
        super(context, model, holderClass);
        this.onClickSexListener = onClickSexListener;
    }

    @Override
    public void bindViewHolder(SexViewHolder holder, int position, int totalCount) {
        holder.progressBar.setProgress((int) (((float) position / (float) totalCount) * 100f));
        holder.manTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showFemaleDialog(false);
            }
        });

        holder.womenTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showFemaleDialog(true);
            }
        });

    }

    private void showFemaleDialog(final boolean isFemale) {

        final FemaleConfirmDialog femaleConfirmDialog = FemaleConfirmDialog.newInstance(isFemale);
        // The dialog is shown only when mContext is a GuideActivity; otherwise nothing appears.
        if (mContext instanceof GuideActivity) {
            femaleConfirmDialog.show(((GuideActivity) mContext).getSupportFragmentManager(), "FemaleConfirmDialog");
        }

        // The confirm callback closes over isFemale, so the stored value matches the button that
        // opened this dialog.
        femaleConfirmDialog.setFemaleListener(new FemaleConfirmDialog.OnFemaleListener() {
            @Override
            public void clickSureFemale() {

                if (isFemale) {

                    GuideUploadData.getInstance().sex = 2;
                    // Both branches make the same tracker call; only the sex value and the
                    // listener method differ.
                    CommentTracker.report("01010090201", 19);

                    if (onClickSexListener != null) {
                        onClickSexListener.clickFemale();
                    }

                } else {
                    GuideUploadData.getInstance().sex = 1;
                    CommentTracker.report("01010090201", 19);
                    if (onClickSexListener != null) {
                        onClickSexListener.clickMale();
                    }

                }
                femaleConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_sex_layout;
    }



    public static class SexModel {

    }


    /**
     * Finds the progress bar and both buttons, and gives both buttons the same rounded background
     * color.
     */
    public static class SexViewHolder extends GuideAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private TextView manTv;
        private TextView womenTv;


        public SexViewHolder(View item) {
            super(item);

            progressBar = item.findViewById(ViewIds.sex_progressbar);
            manTv = item.findViewById(ViewIds.man_tv);
            womenTv = item.findViewById(ViewIds.woman_tv);
            CommonUtils.setRoundedBackground(manTv, DimenUtils.dp2px(23), manTv.getContext().getColor(ColorRes.color_FE3052));
            CommonUtils.setRoundedBackground(womenTv, DimenUtils.dp2px(23), manTv.getContext().getColor(ColorRes.color_FE3052));

        }
    }
}
