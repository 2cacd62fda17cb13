/*
 * Binds and fills a centred message row. bindViews finds the text view by resource name, and
 * refresh writes the message text at 14 sp, so bindViews must run before refresh.
 */
package garrimex.chat;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseMessageView;
import app.model2.ChatMessage;
import app.chat.util.ResourceUtils;

/**
 * Centred message row, built from the "garrimex_msg_middle" layout.
 */
public class MessageTextHolder extends BaseMessageView {

    public TextView messageText;

    public MessageTextHolder(Activity context, ChatMessage message) {
        super(context, message, "garrimex_msg_middle");
    }

    @Override
    public void bindViews() {
        LinearLayout root = (LinearLayout) rootView;
        // The id is resolved by name at runtime, so the layout must keep the name
        // garrimex_msg_middle_text.
        messageText = root.findViewById(
                ResourceUtils.getResourceId((Activity) context, "id", "garrimex_msg_middle_text")
        );
    }

    @Override
    public void refresh() {
        messageText.setText(message.msg);
        messageText.setTextSize(14);
    }
}
