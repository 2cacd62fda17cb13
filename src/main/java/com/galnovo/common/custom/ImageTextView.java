/*
 * Shows text in which the first occurrence of a marker string, read from UserSession, is drawn as
 * a coin icon instead of its characters; setText(CharSequence) routes through the overridden
 * overload, so the replacement applies to plain setText calls too.
 */
package com.galnovo.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.res5.DrawableIds;
import app.res5.UserSession;

public class ImageTextView extends TextView {
    
    private static final String TAG = "ImageTextView";
    /**
     * Read once when the class initialises, so later changes to the session value are not picked
     * up.
     */
    private static final String STAR = UserSession.getInstance().getStar();
    
    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        String alltext = text == null ? null : text.toString();
        // Empty text, an empty marker or text without the marker is passed through unchanged.
        if (TextUtils.isEmpty(alltext) || TextUtils.isEmpty(STAR) || !alltext.contains(STAR)) {
            super.setText(text, type);
        } else {
            float top = getPaint().getFontMetrics().top;
            float bottom = getPaint().getFontMetrics().bottom;
            SpannableString spannableString = new SpannableString(text);

            // 用金币图标替换文本中的标记
            Drawable mIcon = getResources().getDrawable(DrawableIds.icon_chat_gift_coin);
            // The icon is a square at 80% of the line height, e.g. 40 px for a 50 px line.
            mIcon.setBounds(0, 0, (int) (1.0f * getLineHeight() * 0.8), (int) (1.0f * getLineHeight() * 0.8));
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mIcon,DynamicDrawableSpan.ALIGN_BASELINE);
            // Only the first occurrence is replaced; later copies of the marker stay as plain
            // text.
            int offset = alltext.indexOf(STAR);
            spannableString.setSpan(imageSpan, offset, STAR.length() + offset, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            super.setText(spannableString, type);
            float lineheight = getLineHeight() * 1.0f;
            int hei = getMeasuredHeight();
        }
    }
}
