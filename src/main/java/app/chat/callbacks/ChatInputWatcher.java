/*
 * Reacts to each edit of the chat input: it saves the text as a draft when drafts are enabled,
 * posts a suggestion search to the UI thread, and then lets the activity update its input state.
 */
package app.chat.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.chat.util.ChatPrefs;

import com.ljoy.chatbot.ChatMainActivity;

public class ChatInputWatcher implements TextWatcher {
    private final ChatMainActivity activity;
    private CharSequence lastText;

    public ChatInputWatcher(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The draft is stored under the "draftTxt" preference on every change, so the saved value
        // is always the whole current text.
        if (activity.draftEnabled) {
            ChatPrefs.putStringPref("draftTxt", s.toString());
        }
        if (!s.equals("")) {
            if (activity.inputMode == 0) {
                // Suggestions are searched only in input mode 0. The search uses the current text.
                activity.runOnUiThread(new SuggestionUpdateRunnable(activity, s.toString()));
            }
        }
        activity.updateInputState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing
    }
}
