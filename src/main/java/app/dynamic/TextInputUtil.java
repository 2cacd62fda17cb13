package app.dynamic;

import android.widget.EditText;

/**
 * Provides utility helpers for text input values.
 */
public final class TextInputUtil {
    
    /**
     * Returns trimmed text from the supplied edit text.
     */
    public static String getTrimmedText(EditText source) {
        // Trims leading and trailing whitespace; input that is only whitespace gives "".
        String value = source.getText().toString();
        return value.trim();
    }
}
