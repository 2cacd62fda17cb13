/*
 * Picker callback for the auth screen that shows the chosen smoking option and stores its code; it
 * does nothing while smokeText is null.
 */
package app.callback;

import com.galnovo.main.activity.AuthActivity;

import picker.ItemPicker;

public class AuthIndexListener extends ItemPicker.OnItemPickedListener {
    public final AuthActivity activity;

    public AuthIndexListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onItemPicked(int index, String item) {
        if (this.activity.smokeText != null) {
            this.activity.smokeText.setText(item);
            // The stored code is the picker position plus one, so index 0 becomes "1" and index 2
            // becomes "3".
            this.activity.smokingSituation = String.valueOf(index + 1);
        }
    }
}
