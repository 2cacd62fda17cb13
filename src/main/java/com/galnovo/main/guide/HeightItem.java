/*
 * A guide step for choosing a height. Binding fills the holder's progress bar from the step's
 * place in the list, resets the slider to 160 within 100–200 and mirrors it in the text box. The
 * Next tap saves the box's text into the shared GuideUploadData and posts a GuideWrapPosition for
 * the following position, which moves the guide on.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovo.main.custom.SettingHeightLayout;

import org.greenrobot.eventbus.EventBus;

import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.util2.CommonUtils;
import app.util2.DimenUtils;

/**
 * Guide step for the height: a slider from 100 to 200 cm, mirrored in a text box, starting at 160.
 * Next stores the text as the height and moves to the following step.
 */
public class HeightItem extends ItemManager<Object, HeightItem.HeigthViewholder> {

    public HeightItem(Context context, Object model, Class<HeigthViewholder> holderClass) {
        super(context, model, holderClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_height_layout;
    }

    @Override
    public void bindViewHolder(HeigthViewholder holder, int position, int totalSize) {
        // The bar shows how far along the guide this step is: position 3 of 10 steps gives (3 /
        // 10) × 100 = 30. The floats keep the division from rounding down to 0.
        holder.progressBar.setProgress((int) (((float) position / (float) totalSize) * 100f));
        holder.titleImg.setImageResource(DrawableIds.white_person);
        // Every bind resets the range and the value, so a rebound holder starts again at 160
        // rather than keeping an earlier choice.
        holder.settingHeightLayout.setMaxValue(100, 200);
        holder.settingHeightLayout.setCurValue(160);
        holder.heightEdit.setText(String.valueOf(160));
        // Each bind sets a new callback, so only the current bind's text box follows the slider.
        holder.settingHeightLayout.setProgressCallback(new SettingHeightLayout.ProgressCallback() {
            @Override
            public void getRealValue(int realValue) {
                holder.heightEdit.setText(String.valueOf(realValue));
            }
        });
        holder.nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves what the box holds at the moment of the tap, whether it came from the
                // slider or from typing. It is stored as a string, matching the height field.
                GuideUploadData.getInstance().height = holder.heightEdit.getText().toString();
                // The next position comes from the position captured at bind time, so a bind at 4
                // always asks for 5.
                EventBus.getDefault().post(new GuideWrapPosition(position + 1));
            }
        });
    }

    public static class HeigthViewholder extends GuideAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private ImageView titleImg;
        private EditText heightEdit;
        private SettingHeightLayout settingHeightLayout;
        private TextView nextTv;

        public HeigthViewholder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.descripte_progressbar);
            titleImg = itemView.findViewById(ViewIds.height_title_img);
            heightEdit = itemView.findViewById(ViewIds.height_edittext);
            settingHeightLayout = itemView.findViewById(ViewIds.set_height_layout);
            nextTv = itemView.findViewById(ViewIds.height_next_tv);
            // The Next button gets a rounded fill at 23dp corners in the app's red, set once when
            // the holder is made.
            CommonUtils.setRoundedBackground(nextTv, DimenUtils.dp(23), nextTv.getContext().getColor(ColorRes.color_FE3052));
        }
    }
}
