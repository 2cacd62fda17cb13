package input;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowInputTask implements Runnable {
    public final InputHolder target;

    public ShowInputTask(final InputHolder target) {
        this.target = target;
    }

    @Override
    public void run() {
        // The field takes focus first: the manager ignores a show request for an unfocused view.
        EditText editText = this.target.editText;
        if (editText != null) {
            editText.requestFocus();
        }
        InputMethodManager inputMethodManager = this.target.inputMethodManager;
        if (inputMethodManager != null) {
            // Flag 2 is SHOW_FORCED. A null manager or field is skipped independently of the other
            // step.
            inputMethodManager.showSoftInput(this.target.editText, 2);
        }
    }
}
