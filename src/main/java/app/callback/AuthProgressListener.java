/*
 * Picker callback on the auth page that writes the picked item into drinkText and its position
 * into marriageSituation; index 2 becomes "3". While drinkText is null, neither is updated.
 */
package app.callback;

import com.galnovo.main.activity.AuthActivity;

import picker.ItemPicker;

public class AuthProgressListener extends ItemPicker.OnItemPickedListener {
    public final AuthActivity activity;

    public AuthProgressListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onItemPicked(int index, String item) {
        if (this.activity.drinkText != null) {
            this.activity.drinkText.setText(item);
            // 1-based, kept in marriageSituation as AuthProfileCallback reads it back for drinkText.
            this.activity.marriageSituation = String.valueOf(index + 1);
        }
    }
}
