/*
 * Text input callback for the auth page's birthday dialog: it sets the activity's birthday field
 * first, then shows that field in birthdayText.
 */
package app.callback;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.AuthActivity;

public class BirthdayInputListener implements DialogUitl.TextInputListener {

    public final AuthActivity activity;

    public BirthdayInputListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String content) {
        // The entered text is stored and displayed as it is.
        this.activity.birthday = content;
        this.activity.birthdayText.setText(this.activity.birthday);
    }
}
