/*
 * Passes every change in the feedback text to FeedbackDialog.updateSubmitState, so the submit
 * button tracks whether the current text is blank. The before and after callbacks do nothing.
 */
package ui.feedback;

import android.text.Editable;
import android.text.TextWatcher;

public class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackDialog dialog;

    public FeedbackTextWatcher(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.updateSubmitState(s.toString());
    }
}
