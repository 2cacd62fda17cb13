/*
 * Static helpers that build the app's dialogs in code, plus two that open the purchase screens
 * through RouteNavigator. Each group has one full method that does the work and several short
 * overloads and aliases that fill in defaults and forward to it, so a change of look or behaviour
 * belongs in that full method. The callback interfaces form two families: list callbacks are empty
 * subtypes of StringArrayDialogCallback, and confirm and date callbacks are subtypes whose default
 * methods route the base call to a method of their own. Loading dialogs, showLoading's included,
 * and lists from getStringArrayDialog or createStringIdDialog come back unshown; the confirm, tip,
 * shown-list and date methods call show() themselves.
 */
package com.galnovo.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovo.common.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

import app.res5.ResourceIds;
import app.util2.DateChangeListener;
import app.util2.DateFormatHolder;
import app.util2.DatePickerConfirmListener;
import app.util2.RouteNavigator;
import picker.ItemPicker;

/**
 * The app's dialogs, all built in code. The loading dialog: a spinner, with the text below when one
 * is given, on a dark rounded card; it cannot be cancelled by a touch outside. Confirm and tip
 * dialogs are alert dialogs; item dialogs list string resources and report the chosen label with
 * its resource id; the date dialog reports "yyyy-MM-dd".
 */
public class DialogUitl {

    // ---- callbacks ----

    /** An item of a list dialog: its label and its string resource id. */
    public interface StringArrayDialogCallback {
        /**
         * text is the resolved label and tag is the string resource id it came from, so callers
         * can switch on the id rather than compare translated text.
         */
        void onItemClick(String text, int tag);
    }

    /**
     * ItemClickCallback and the five empty interfaces after it add nothing: any of them can be
     * passed wherever a StringArrayDialogCallback is expected, and implementing one means
     * implementing onItemClick.
     */
    public interface ItemClickCallback extends StringArrayDialogCallback {
    }

    public interface ItemClickListener extends StringArrayDialogCallback {
    }

    public interface OnItemClickListener extends StringArrayDialogCallback {
    }

    public interface OnItemClickCallback extends StringArrayDialogCallback {
    }

    public interface ItemCallback extends StringArrayDialogCallback {
    }

    public interface TaskListener extends StringArrayDialogCallback {
    }

    /** The confirm button of a confirm dialog; content is the input, null where there is none. */
    public interface ConfirmCallback {
        /**
         * dialog is the dialog the button belongs to; the confirm dialog in this class passes null
         * content on every call.
         */
        void onConfirmClick(Dialog dialog, String content);
    }

    public interface InputCallback extends ConfirmCallback {
    }

    /**
     * ConfirmListener, app_util_livechat_IDialogInput and DialogListener each let an implementer
     * write only its own method, because the default onConfirmClick forwards the same dialog and
     * content to it unchanged.
     */
    public interface ConfirmListener extends ConfirmCallback {
        void onConfirm(Dialog dialog, String content);

        @Override
        default void onConfirmClick(Dialog dialog, String content) {
            onConfirm(dialog, content);
        }
    }

    public interface app_util_livechat_IDialogInput extends ConfirmCallback {
        void onInput(Dialog dialog, String input);

        @Override
        default void onConfirmClick(Dialog dialog, String content) {
            onInput(dialog, content);
        }
    }

    public interface DialogListener extends ConfirmCallback {
        void onDialogAction(Dialog dialog, String content);

        @Override
        default void onConfirmClick(Dialog dialog, String content) {
            onDialogAction(dialog, content);
        }
    }

    /** The date picked, as "yyyy-MM-dd". */
    public interface DatePickerCallback {
        /**
         * onConfirmClick forwards here by default, so a call to either method ends in the same
         * place unless an implementer overrides onConfirmClick.
         */
        void onBirthdaySelected(String date);

        default void onConfirmClick(String date) {
            onBirthdaySelected(date);
        }
    }

    /**
     * TextInputListener, CancelListener and ResultListener override onBirthdaySelected to forward
     * to their own method, so onConfirmClick leads to onBirthdaySelected and then to onInput,
     * onBirthdaySet or onInfoSelected, unless an implementer overrides a step of that chain.
     */
    public interface TextInputListener extends DatePickerCallback {
        void onInput(String content);

        @Override
        default void onBirthdaySelected(String date) {
            onInput(date);
        }
    }

    public interface CancelListener extends DatePickerCallback {
        void onBirthdaySet(String date);

        @Override
        default void onBirthdaySelected(String date) {
            onBirthdaySet(date);
        }
    }

    public interface ResultListener extends DatePickerCallback {
        void onInfoSelected(String value);

        @Override
        default void onBirthdaySelected(String date) {
            onInfoSelected(date);
        }
    }

    // ---- loading ----

    public static Dialog createLoadingDialog(Context context, String text) {
        // A plain Dialog rather than an AlertDialog, so its whole content is the card built below.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by screen density: at density 2.0, pad is 40 px and the
        // corner radius 16 px; the cast truncates, so at density 1.5 pad is 30 px.
        int pad = (int) (20 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, which is 204 of 255, so the card is mostly opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        card.setBackground(bg);
        card.addView(new ProgressBar(context));
        // Null or empty text leaves only the spinner; with text, the label gets pad / 2 of space
        // above it, 20 px at density 2.0.
        if (!TextUtils.isEmpty(text)) {
            TextView label = new TextView(context);
            label.setText(text);
            label.setTextColor(Color.WHITE);
            label.setPadding(0, pad / 2, 0, 0);
            card.addView(label);
        }
        dialog.setContentView(card);
        Window window = dialog.getWindow();
        // The window's own background is made transparent so only the rounded card shows, and
        // dimming is turned off so the screen behind stays as it was.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        // setCancelable(false) also stops the back key from cancelling, so the caller must dismiss
        // the dialog itself once its work ends.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returned unshown; the caller must call show().
        return dialog;
    }

    /**
     * This and the following overloads and aliases forward to the two-argument method; those
     * without text pass null, so they show a spinner only, and none of them calls show(),
     * showLoading included.
     */
    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog loadingDialog(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog create(Context context) {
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

    public static Dialog loadingDialog(Context context, String text) {
        return createLoadingDialog(context, text);
    }

    public static Dialog createProgressDialog(Context context, String text) {
        return createLoadingDialog(context, text);
    }

    // ---- confirm ----

    /**
     * Message with Cancel and Confirm; Confirm calls back with the dialog. An empty title is left
     * out, empty button texts are the default ones.
     */
    public static Dialog showConfirmDialog(Context context, String title, String content, String confirmText,
                                           String cancelText, boolean cancelable, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // content goes in as it is; the negative button has no listener, so a click on it only
        // closes the dialog, as AlertDialog closes after any button click.
        builder.setMessage(content);
        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(R.string.cancel) : cancelText, null);
        final AlertDialog dialog = builder.create();
        // The positive button is set after create() because its listener must hand the callback
        // the finished AlertDialog, which does not exist while the builder is still being filled.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                TextUtils.isEmpty(confirmText) ? context.getString(R.string.confirm) : confirmText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            // content is always null here, as this dialog has no input field; the
                            // dialog closes after the click whether or not a callback is set.
                            callback.onConfirmClick(dialog, null);
                        }
                    }
                });
        // One flag governs both the back key and a touch outside.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Short form: no title, the default button texts, cancelable.
     */
    public static Dialog showConfirmDialog(Context context, String content, ConfirmCallback callback) {
        return showConfirmDialog(context, null, content, null, null, true, callback);
    }

    /**
     * Mind the argument order: content comes before title here, the reverse of the full method,
     * and the call swaps them back.
     */
    public static Dialog showConfirmDialog(Context context, String content, String title, String confirmText,
                                           ConfirmCallback callback) {
        return showConfirmDialog(context, title, content, confirmText, null, true, callback);
    }

    public static Dialog showConfirm(Context context, String content, ConfirmCallback callback) {
        return showConfirmDialog(context, null, content, null, null, true, callback);
    }

    public static Dialog showSimpleDialog(Context context, String content, ConfirmCallback callback) {
        return showConfirmDialog(context, null, content, null, null, true, callback);
    }

    /**
     * Custom button texts without a title; a null or empty text falls back to the default one.
     */
    public static Dialog showSimpleDialog(Context context, String content, String confirmText, String cancelText,
                                          ConfirmCallback callback) {
        return showConfirmDialog(context, null, content, confirmText, cancelText, true, callback);
    }

    /**
     * Among these short forms, only this one lets the caller make the dialog non-cancelable.
     */
    public static Dialog showSimpleDialog(Context context, String title, String content, boolean cancelable,
                                          ConfirmCallback callback) {
        return showConfirmDialog(context, title, content, null, null, cancelable, callback);
    }

    // ---- tip ----

    /** Message with one button that closes it. */
    public static Dialog showTipDialog(Context context, String content) {
        // The single button has no listener and only closes the dialog; there is no callback, and
        // cancelable is left at the builder's default.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(R.string.confirm, null)
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog showTip(Context context, String content) {
        return showTipDialog(context, content);
    }

    // ---- item lists ----

    /**
     * A list of the given string resources, with a Cancel button when withCancel is set. A click
     * closes it and calls back with the label and its resource id. Not shown yet.
     */
    public static Dialog getStringArrayDialog(Context context, final Integer[] ids, boolean withCancel,
                                              boolean cancelOnTouchOutside, final StringArrayDialogCallback callback) {
        // Labels are resolved once, here, so the click handler reports the same strings that were
        // shown; ids and each of its elements must be non-null, since each Integer is unboxed for
        // getString.
        final String[] labels = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            labels[i] = context.getString(ids[i]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            // which indexes both arrays in step: with ids {A, B}, tapping the
                            // second row reports the label of B and the id B. An item click closes
                            // the dialog on its own, so no dismiss is needed.
                            callback.onItemClick(labels[which], ids[which]);
                        }
                    }
                });
        // Without withCancel there is no button, and the list closes only through an item, the
        // back key, or a touch outside when cancelOnTouchOutside is set.
        if (withCancel) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Not shown; callers of this form call show() themselves.
        return dialog;
    }

    /**
     * Returns the list unshown, set to close on a touch outside.
     */
    public static Dialog createStringIdDialog(Context context, Integer[] ids, boolean withCancel,
                                              StringArrayDialogCallback callback) {
        return getStringArrayDialog(context, ids, withCancel, true, callback);
    }

    public static Dialog showStringArrayDialog(Context context, Integer[] ids, boolean withCancel,
                                               StringArrayDialogCallback callback) {
        // This form and the aliases below it show the list at once and always close on a touch
        // outside.
        Dialog dialog = getStringArrayDialog(context, ids, withCancel, true, callback);
        dialog.show();
        return dialog;
    }

    public static Dialog showStringIdDialog(Context context, Integer[] ids, boolean withCancel,
                                            StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    public static Dialog showItemsDialog(Context context, Integer[] ids, boolean withCancel,
                                         StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    public static Dialog showListDialog(Context context, Integer[] ids, boolean withCancel,
                                        StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    public static Dialog showMenuDialog(Context context, Integer[] ids, boolean withCancel,
                                        StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    public static Dialog showOptionDialog(Context context, Integer[] ids, boolean withCancel,
                                          StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    public static Dialog showOptions(Context context, Integer[] ids, boolean withCancel,
                                     StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    public static Dialog showOptionsDialog(Context context, Integer[] ids, boolean withCancel,
                                           StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    public static Dialog showPhotoOptions(Context context, Integer[] ids, boolean withCancel,
                                          StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    /**
     * Despite its name, this overload builds a list dialog, not a confirm dialog; the Integer[]
     * argument type decides which overload runs.
     */
    public static Dialog showConfirmDialog(Context context, Integer[] ids, boolean withCancel,
                                           StringArrayDialogCallback callback) {
        return showStringArrayDialog(context, ids, withCancel, callback);
    }

    /** A list of texts; a click calls back with its index and text. */
    public static Dialog showStringArrayDialog(Context context, final String[] items,
                                               final ItemPicker.OnItemPickedListener listener) {
        // The listener gets the row index first, then its text; this form always has a Cancel
        // button and leaves the outside-touch behaviour at its default.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onItemPicked(which, items[which]);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    // ---- date ----

    /**
     * A date picker set to date ("yyyy-MM-dd"; today when empty or unreadable), with Cancel and
     * Confirm. Confirm reports the picked date unless it lies in the future.
     */
    public static Dialog showDatePickerDialog(Context context, String date, DatePickerCallback callback) {
        Calendar calendar = Calendar.getInstance();
        // A null or empty date, or one that fails to parse, leaves the calendar at the current
        // moment.
        if (!TextUtils.isEmpty(date)) {
            try {
                // DateFormatHolder supplies the parser for the default locale; on success the
                // calendar takes the parsed day.
                calendar.setTime(DateFormatHolder.getDateFormat(Locale.getDefault()).parse(date));
            } catch (ParseException e) {
                // today
            }
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        DatePicker picker = new DatePicker(context);
        // Calendar.MONTH counts from 0 for January, the same numbering DatePicker.init takes, so
        // the value is passed as it is.
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DateChangeListener(calendar));
        root.addView(picker);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // One listener serves both buttons, which differ only in id and text; it gets the same
        // Calendar object as the picker's change listener, so both work on one shared instance,
        // along with the dialog it belongs to.
        View.OnClickListener click = new DatePickerConfirmListener(callback, calendar, dialog);
        buttons.addView(dateButton(context, ResourceIds.btn_cancel, R.string.cancel, click));
        buttons.addView(dateButton(context, ResourceIds.btn_confirm, R.string.confirm, click));
        root.addView(buttons);
        dialog.setContentView(root);
        // Shown here, unlike the loading dialog.
        dialog.show();
        return dialog;
    }

    private static TextView dateButton(Context context, int id, int text, View.OnClickListener click) {
        // 16 dp of padding on every side: 32 px at density 2.0, truncated by the cast.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView button = new TextView(context);
        // The id from ResourceIds is the only thing besides the text that tells the two buttons
        // apart to the shared listener.
        button.setId(id);
        button.setText(text);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(click);
        return button;
    }

    // ---- coins and VIP ----

    /** The coin purchase dialog; it closes itself once the purchase succeeds. */
    public static void showRechargeDialog(String firebaseType, String prePageType) {
        // The caller's two values go through with the fixed value "recharge" between them and true
        // as the last argument.
        RouteNavigator.openRechargeDialog(firebaseType, "recharge", prePageType, true);
    }

    /**
     * Alias of showRechargeDialog.
     */
    public static void showChargeDialog(String firebaseType, String prePageType) {
        showRechargeDialog(firebaseType, prePageType);
    }

    /** The VIP purchase dialog. */
    public static void showOpenVipDialog(String firebaseType, String prePageType) {
        RouteNavigator.openVipDialog(firebaseType, prePageType);
    }

    /**
     * Forwards both arguments to showOpenVipDialog unchanged.
     */
    public static void f(String firebaseType, String prePageType) {
        showOpenVipDialog(firebaseType, prePageType);
    }
}
