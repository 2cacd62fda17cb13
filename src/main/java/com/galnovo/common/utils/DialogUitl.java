package com.galnovo.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's dialogs. The loading dialog is built in code: a spinner, with the text below when one
 * is given, on a dark rounded card; it cannot be cancelled by a touch outside.
 */
public class DialogUitl {

    public static Dialog createLoadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        card.setBackground(bg);
        card.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(text)) {
            TextView label = new TextView(context);
            label.setText(text);
            label.setTextColor(Color.WHITE);
            label.setPadding(0, pad / 2, 0, 0);
            card.addView(label);
        }
        dialog.setContentView(card);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog loadingDialog(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog create(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog c(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog createDefaultProgressDialog(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog showLoading(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog createDialog(Context context, String text) {
        return createLoadingDialog(context, text);
    }

    public static Dialog d(Context context, String text) {
        return createLoadingDialog(context, text);
    }
}
