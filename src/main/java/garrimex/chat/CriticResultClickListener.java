/*
 * Opens a feedback dialog for the FAQ that a bot message links to, when the message's
 * critic-result view is tapped. The handler takes the id query value from the message link and
 * looks it up through SourceSelector. On a hit, it stores a FeedbackDialog on the
 * HelpDialogManager singleton and posts message 0 to its handler.
 */
package garrimex.chat;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import app.chat6.HelpDialogManager;
import ui.feedback.FeedbackDialog;
import app.model2.ChatMessage;
import app.model.ItemDetail;
import app.source.SourceSelector;
import app.chat.util.MessageUtils;
import app.chat.util.ResourceUtils;

public class CriticResultClickListener implements View.OnClickListener {

    public final LeftMessageView target;

    public CriticResultClickListener(LeftMessageView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The view id is resolved by name at runtime, so the layout id must keep the name
        // "garrimex_msg_critic_result".
        int criticResultViewId = ResourceUtils.getResourceId(
                (Activity) target.context,
                "id",
                "garrimex_msg_critic_result"
        );

        // A tap on any other view id does nothing.
        if (v.getId() == criticResultViewId) {
            ChatMessage message = target.data;
            if (message == null) {
                return;
            }

            String faqUrl = message.link;

            String faqId = null;

            // Extract the "id" query parameter from the link
            String[] parts = faqUrl.split("\\?");
            if (parts.length == 2) {
                String[] query = parts[1].split("=");
                if (query.length == 2 &&
                        MessageUtils.equalsSafe("id", query[0])) {
                    faqId = query[1].trim();
                }
            }

            if (!MessageUtils.isBlank(faqId)) {
                ItemDetail item = new SourceSelector(0).findItem(faqId);

                if (item != null) {
                    HelpDialogManager manager = HelpDialogManager.getInstance();
                    manager.dialog = new FeedbackDialog(
                            (Activity) target.context,
                            item.avatar,
                            target.data
                    );

                    // The dialog is stored before message 0 is sent, so it is already in place
                    // when the handler processes that message.
                    Message msg = Message.obtain();
                    msg.what = 0;
                    HelpDialogManager.handler.sendMessage(msg);
                }
            }
        }
    }
}
