package input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An edit box and the input method manager that opens the soft keyboard on it.
 */
public class InputHolder {
    public final EditText editText;
    public final InputMethodManager inputMethodManager;

    public InputHolder(EditText editText) {
        this.editText = editText;
        this.inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Opens the keyboard on the edit box once the box has been laid out.
     */
    public static void showInput(InputHolder holder) {
        holder.editText.post(new ShowInputTask(holder));
    }
}
