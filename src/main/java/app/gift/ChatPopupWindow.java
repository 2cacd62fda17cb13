/*
 * Builds a focusable popup whose only content is a white copy label on a translucent dark
 * background. Tapping the label puts the stored text on the clipboard as plain text, shows a
 * success toast and dismisses the popup. show measures that label and places the popup just above
 * an anchor view, centred on it.
 */
package app.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import app.res.StringRes;
import app.util2.ToastUtil;

/**
 * The small popup over a chat message: "copy" puts the message text on the clipboard. It closes
 * on a tap outside, after copying, or when the chat page is released (ChatRoomView.release).
 */
public class ChatPopupWindow extends PopupWindow {

    public final Context context;
    public final String text;

    public ChatPopupWindow(Context context, String text) {
        super(context);
        this.context = context;
        this.text = text;
        TextView copy = new TextView(context);
        copy.setText(android.R.string.copy);
        copy.setTextColor(Color.WHITE);
        copy.setPadding(32, 16, 32, 16);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service can be absent; then nothing is copied and no toast shows,
                // but the popup still closes.
                ClipboardManager clipboard = (ClipboardManager) ChatPopupWindow.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", ChatPopupWindow.this.text));
                    ToastUtil.show(ChatPopupWindow.this.context.getString(StringRes.copy_success));
                }
                dismiss();
            }
        });
        setContentView(copy);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Shows the popup centred above the message view. */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup is not laid out yet, so the label is measured here to learn its size.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres horizontally: an anchor at x 100 that is 300 wide, with a label 120 wide, gives
        // 100 + 90 = 190.
        int x = location[0] + (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2;
        // The popup's bottom edge meets the anchor's top: an anchor top of 500 and a label 60 high
        // put the popup top at 440.
        int y = location[1] - getContentView().getMeasuredHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
