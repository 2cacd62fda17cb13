package app.dynamic;

import android.widget.TextView;

/**
 * Provides utility helpers for text views.
 */
public final class TextViewUtil {
    
    /**
     * Appends the number and suffix to the builder and writes it to the supplied text view.
     */
    public static void appendAndSet(StringBuilder prefix, int value, String label, TextView target) {
        // Modifies the caller's builder, so reusing it appends again. For example, "Likes " with 3
        // and " times" gives "Likes 3 times".
        prefix.append(value).append(label);
        target.setText(prefix.toString());
    }
}
