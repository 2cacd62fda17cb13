package app.callback;

import com.galnovo.main.activity.AuthActivity;

import picker.ItemPicker;

public class AuthIndexListener extends ItemPicker.OnItemPickedListener {
    public final AuthActivity activity;

    public AuthIndexListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onItemPicked(int i, String str) {
        if (this.activity.smokeText != null) {
            this.activity.smokeText.setText(str);
            // The stored choice is 1-based: index 0 stores "1". It is stored only when smokeText
            // exists.
            this.activity.smokingSituation = String.valueOf(i + 1);
        }
    }
}
