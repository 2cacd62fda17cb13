/*
 * Picker callback that writes a shortened form of the chosen item into the auth screen's starText,
 * if that view exists.
 */
package app.callback;

import com.galnovo.main.activity.AuthActivity;

import picker.ItemPicker;

public class AuthTitleListener extends ItemPicker.OnItemPickedListener {
    public final AuthActivity activity;

    public AuthTitleListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onItemPicked(int index, String item) {
        if (this.activity.starText != null) {
            // Keeps only the text before the first '(', so "A (b)" is shown as "A " with the
            // trailing space kept.
            this.activity.starText.setText(item.substring(0, item.indexOf("(")));
        }
    }
}
