package garrimex.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the rating card's feedback text in EvaluationView.savedFeedback, from which a rebuilt card
 * restores it.
 */
public class EvaluationTextWatcher implements TextWatcher {
    public final EvaluationView view;

    public EvaluationTextWatcher(EvaluationView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EvaluationView.savedFeedback = s.toString();
    }
}
