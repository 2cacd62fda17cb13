package garrimex.chat;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.util.ResourceUtils;
import app.model2.ChatMessage;
import base.BaseMessageView;

/**
 * Bubble for a message on the left side of the chat (the bot's or the agent's reply), built from the
 * "garrimex_msg_left" layout. uid and serverId are filled in by the link handlers before a page opens.
 */
public class LeftMessageView extends BaseMessageView {

    public TextView contentText;
    public String uid;
    public String serverId;

    public LeftMessageView(Activity ctx, ChatMessage message) {
        super(ctx, message, "garrimex_msg_left");
    }

    @Override
    public void bindViews() {
        contentText = (TextView) ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId(
            (Activity) context, "id", "garrimex_msg_left_content"));
    }

    @Override
    public void refresh() {
        contentText.setText(message.msg);
    }
}
