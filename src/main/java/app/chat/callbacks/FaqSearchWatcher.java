/*
 * Re-runs the FAQ search on every text change, reading the query from the search input rather than
 * from the sequence the callback receives.
 */
package app.chat.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.ljoy.chatbot.FAQActivity;

public class FaqSearchWatcher implements TextWatcher {
    private final FAQActivity activity;

    public FaqSearchWatcher(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String text = activity.searchInput.getText().toString();
        // The search is posted through runOnUiThread, so FaqSearchRunnable updates views on the UI
        // thread.
        activity.runOnUiThread(new FaqSearchRunnable(activity, text));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing
    }
}
