/*
 * Keeps one shared manager that holds a feedback dialog, plus a static handler that acts on it.
 * Message what 0 shows the dialog if it exists and is hidden. Message what 4 carries a report
 * result. On success, every message whose id equals the dialog reporter's id is flagged, in both
 * the chat activity list and the chat fragment session list, the live views are refreshed, and a
 * success toast is shown. On failure a fail toast is shown. Results that arrive while the dialog
 * is not showing are dropped.
 */
package app.chat6;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.model2.ChatMessage;
import core.ChatHolder;
import app.chat.util.MessageUtils;
import app.chat.util.ResourceUtils;
import ui.feedback.FeedbackDialog;

import java.util.ArrayList;

/**
 * Shows the feedback dialog and marks reported messages once the report result arrives.
 */
public class HelpDialogManager {
    public static HelpDialogManager dialogWrap;

    /**
     * This handler is created with the no-argument constructor, so it is bound to the looper of
     * the thread that first loads this class, and messages are handled on that thread.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    HelpDialogManager w = HelpDialogManager.getInstance();
                    // The isShowing check stops a repeated what-0 message from calling show a
                    // second time.
                    if (w.dialog != null && !w.dialog.isShowing()) {
                        w.dialog.show();
                    }
                    break;
                case 4:
                    HelpDialogManager help = HelpDialogManager.getInstance();
                    // Senders of what 4 put a Boolean in obj. It is cast and unboxed here to
                    // choose between the success and fail branches.
                    boolean success = (Boolean) msg.obj;
                    if (help.dialog != null && help.dialog.isShowing()) {
                        if(success) {
                            if(ChatHolder.chatActivity != null
                                    && help.dialog.reporter != null
                                    && !MessageUtils.isBlank(help.dialog.reporter.id)) {
                                String messageId = help.dialog.reporter.id;
                                ArrayList<ChatMessage> messages = ChatHolder.chatActivity.messageList;
                                if(messages != null && messages.size() > 0) {
                                    // Every match is flagged, not only the first, so duplicate ids
                                    // are all marked. The list is refreshed once, after the loop.
                                    for(int i = 0; i < ChatHolder.chatActivity.messageList.size(); i++) {
                                        ChatMessage cm = ChatHolder.chatActivity.messageList.get(i);
                                        if(messageId.equals(cm.id)) {
                                            cm.flagged = true;
                                        }
                                    }
                                    ChatHolder.chatActivity.refreshList();
                                }
                            }
                            // The fragment list is checked separately from the activity list, so
                            // both are updated when both are alive.
                            if(ChatHolder.chatFragment != null
                                    && help.dialog.reporter != null
                                    && !MessageUtils.isBlank(help.dialog.reporter.id)) {
                                String messageId = help.dialog.reporter.id;
                                ArrayList<ChatMessage> messages = ChatHolder.chatFragment.sessionMessages;
                                if(messages != null && messages.size() > 0) {
                                    for(int i = 0; i < ChatHolder.chatFragment.sessionMessages.size(); i++) {
                                        ChatMessage cm = ChatHolder.chatFragment.sessionMessages.get(i);
                                        if(messageId.equals(cm.id)) {
                                            cm.flagged = true;
                                        }
                                    }
                                    ChatHolder.chatFragment.updateMessageList();
                                }
                            }
                            // The toast text is looked up by resource name at run time, through
                            // the dialog's own context.
                            Toast.makeText(help.dialog.context, help.dialog.context.getString(ResourceUtils.getResId(help.dialog.context,"string","garrimex_alert_success")),
                                        Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(help.dialog.context, help.dialog.context.getString(ResourceUtils.getResId(help.dialog.context,"string","garrimex_alert_fail")),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    public FeedbackDialog dialog;

    /**
     * Creates the instance lazily on the first call and returns that same instance after that.
     */
    public static HelpDialogManager getInstance() {
        if (dialogWrap == null) {
            dialogWrap = new HelpDialogManager();
        }
        return dialogWrap;
    }

}
