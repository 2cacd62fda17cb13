package app.callback;

import com.galnovo.main.activity.AuthActivity;

import picker.ItemPicker;

/**
 * The drinking picker of the auth form. The value pairs with drinkText the way AuthProfileCallback
 * fills it (marriageSituation), stored 1-based: index 0 stores "1".
 */
public class AuthProgressListener extends ItemPicker.OnItemPickedListener {
    public final AuthActivity activity;

    public AuthProgressListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onItemPicked(int i, String str) {
        if (this.activity.drinkText != null) {
            this.activity.drinkText.setText(str);
            this.activity.marriageSituation = String.valueOf(i + 1);
        }
    }
}
