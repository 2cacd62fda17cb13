/*
 * Nickname page of the guide: the next button accepts 1 to 25 characters and stores the text as
 * user_nickname. It then posts the next position on the EventBus and records a tracking event. The
 * isMale flag, fixed at construction, picks the button label and sets endEarly on the posted
 * position. A text watcher shows a tip while the text is over the limit.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import app.report.EventTracker;

import app.event2.ChatEvent;

import app.res3.ColorRes;
import app.res3.ViewIds;
import app.res3.LayoutRes;
import app.res3.StringIds;

import app.util2.CommonUtils;
import app.util2.DebouncedClickListener;
import app.util2.DimenUtils;
import app.util2.ToastUtil;
import app.util2.StringResolver;

public class NameItem extends ItemManager<NameItem.NameModel, NameItem.GuideNameViewHolder> {
    private boolean isMale = false;

    public NameItem(Context context, NameModel model, Class<GuideNameViewHolder> hClass,boolean isMale) {
        super(context, model, hClass);
        this.isMale = isMale;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_name_layout;
    }

    @Override
    public void bindViewHolder(GuideNameViewHolder holder, final int position, int totalSize) {
        // The same truncated percentage as the other pages: position 2 of 10 gives 20.
        holder.progressBar.setProgress((int) ((float) position / totalSize * 100));
        if(isMale)
        {
            // setText with a resource id loads the string from resources.
            holder.nextTv.setText(StringIds.reg_auth_bengin);
        }
        else
        {
            holder.nextTv.setText(StringIds.next);
        }
        holder.nextTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads the field at click time, not at bind time.
                String s = holder.editText.getText().toString();
                // Accepts 1 to 25 characters: 25 passes, 26 shows the toast, and an empty field
                // does nothing at all.
                if (!TextUtils.isEmpty(s) && s.length() <= 25) {
                    GuideUploadData.getInstance().user_nickname = s;
                    GuideWrapPosition guideWrapPosition = new GuideWrapPosition(position + 1);
                    guideWrapPosition.endEarly = isMale;
                    EventBus.getDefault().post(guideWrapPosition);
                    // The event is built from fixed values and sent on each accepted tap.
                    ChatEvent chatEvent = new ChatEvent("01010090301", 19);
                    EventTracker.recordEvent(chatEvent);

                }else if(s.length() > 25){
                    ToastUtil.show(StringResolver.getString(StringIds.up_to_latters));
                }


            }
        });
        // A reused holder still carries the watcher from its last bind; removing it first leaves
        // exactly one watcher attached.
        if (holder.nameWatcher != null) {
            holder.editText.removeTextChangedListener(holder.nameWatcher);
        }
        holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                // Shows the tip once the text goes past 25 characters and hides it again
                // when the text gets shorter.
                if (text != null&&text.length() > 25 ){
                    holder.tvTip.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTip.setVisibility(View.GONE);
                }

            }


        };
        holder.editText.addTextChangedListener(holder.nameWatcher);
    }

    public static class GuideNameViewHolder extends GuideAdapter.BaseViewHolder {
        /**
         * Kept on the holder so the next bind can remove it.
         */
        private TextWatcher nameWatcher;
        private ProgressBar progressBar;
        private EditText editText;
        private TextView nextTv,tvTip;

        public GuideNameViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.name_progressbar);
            editText = itemView.findViewById(ViewIds.name_edit_tv);
            nextTv = itemView.findViewById(ViewIds.name_next_tv);
            tvTip = itemView.findViewById(ViewIds.tv_tip);
            CommonUtils.setRoundedBackground(nextTv, DimenUtils.dpToPx(23), nextTv.getContext().getColor(ColorRes.color_FE3052));
        }
    }

    /**
     * Empty model; the page needs no data beyond the flag.
     */
    public static class NameModel {

    }
}
