package garrimex.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.chat.util.ChatPrefs;

/**
 * Tracks text changes in inputEdit.
 * Saves draft text to preferences, performs FAQ search when text changes,
 * and updates the send button state in ChatFragment.
 */
public class DraftTextWatcher implements TextWatcher {
    // To hold the text content before any changes are made.
    public CharSequence previousText;

    public final ChatFragment chat;

    public DraftTextWatcher(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The draft is saved only while isInputLocked is set.
        if (chat.isInputLocked) {
            // Save Draft
            ChatPrefs.putStringPref("draftTxt", s.toString());
        }
        // Auto-complete
        if (!s.equals("") && (chat.displayMode == 0)) {
            // Start a query to find matching items
            String texts = s.toString();
            // The FAQ search runs only in displayMode 0, and only while attached to an activity.
            if (chat.getActivity() != null) {
                chat.getActivity().runOnUiThread(new FaqSearchTask(chat, texts));
            }
        }
        // Runs on every change, including clears, so the Send button always matches the current
        // text.
        chat.updateSendButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing to do here
    }
}
