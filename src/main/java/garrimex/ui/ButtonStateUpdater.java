/*
 * Posted by setViewState to the UI thread, it updates the red dot and the conversation hint for
 * the state just entered. State 0 with new messages shows the hint and switches to agent chat.
 * Other states show or hide the hint, and any error is printed rather than thrown.
 */
package garrimex.ui;

import android.view.View;

import app.chat.util.MessageUtils;
import app.chat7.ChatClient;

public class ButtonStateUpdater implements Runnable {
    public final int state;
    public final ChatFragment fragment;

    public ButtonStateUpdater(ChatFragment fragment, int state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            if (this.state == 3 && this.fragment.conversationText.getVisibility() == View.VISIBLE) {
                this.fragment.redDotImage.setVisibility(View.VISIBLE);
            } else {
                this.fragment.redDotImage.setVisibility(View.GONE);
            }

            if (this.state == 0 && this.fragment.hasNewMessages()) {
                this.fragment.showConversationHint();
                this.fragment.switchToHumanChatAsync();
            } else {
                // The hint stays only while the FAQ is shown, its list button is not visible and a
                // stop was requested. Even then it needs either no alert up, or the message flag,
                // new messages or state 3; every other case hides it.
                if (this.fragment.isFaqShown && this.fragment.faqListButton.getVisibility() != View.VISIBLE && ChatClient.stopRequested) {
                    if (!this.fragment.isAlertShown) {
                        this.fragment.showConversationHint();
                        return;
                    }

                    if (MessageUtils.isFlagOn() || this.fragment.hasNewMessages() || this.state == 3) {
                        this.fragment.showConversationHint();
                        return;
                    }
                }

                ChatFragment.hideConversationHint(this.fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
