/*
 * Picker callback for the auth screen that shows the chosen drinking option and stores its code;
 * it does nothing while merryText is null.
 */
package app.callback;

import com.galnovo.main.activity.AuthActivity;

import picker.ItemPicker;

public class AuthTextListener extends ItemPicker.OnItemPickedListener {
    public final AuthActivity activity;

    public AuthTextListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onItemPicked(int index, String item) {
        if (this.activity.merryText != null) {
            this.activity.merryText.setText(item);
            // The stored code is the picker position plus one, so index 0 becomes "1" and index 3
            // becomes "4".
            this.activity.drinkingSituation = String.valueOf(index + 1);
        }
    }
}
