/*
 * Sets a TextView's typeface from a style code: 1 is sans-serif-medium, 2 is the default bold, and
 * any other value is the default; a null view is ignored. The other five methods pass a fixed or
 * given style to setTextFont.
 */
package app.util2;

import android.graphics.Typeface;
import android.widget.TextView;

/** Typefaces of text: style 1 is medium, 2 bold, anything else regular. */
public class FontUtils {

    public static void setTextFont(TextView view, int style) {
        if (view == null) {
            return;
        }
        if (style == 1) {
            // Typeface.NORMAL here keeps the medium weight of the named family rather than adding
            // bold.
            view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else if (style == 2) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    public static void setFont(TextView view, int style) {
        setTextFont(view, style);
    }

    public static void applyFontStyle(TextView view, int style) {
        setTextFont(view, style);
    }

    public static void applyFont(TextView view) {
        setTextFont(view, 2);
    }

    public static void setBold(TextView view) {
        setTextFont(view, 2);
    }

    public static void applyDefaultFont(TextView view) {
        setTextFont(view, 0);
    }
}
