/*
 * Applies a sex choice from the picker dialog to the auth activity. It stores a numeric code,
 * shows the chosen text and clears the label selections.
 */
package app.callback;

import android.widget.TextView;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.AuthActivity;

public class AuthTypeSelectListener implements DialogUitl.ItemClickCallback {

    private final AuthActivity activity;

    public AuthTypeSelectListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String text, int tag) {
        // Only a tag equal to the first entry of sexValues maps to 1, and any other tag maps to 2.
        activity.sex = tag == activity.sexValues[0] ? 1 : 2;
        TextView sexText = activity.sexText;
        if (sexText != null) {
            // Both label fields and both tag groups are cleared only when the sex text view
            // exists.
            sexText.setText(text);
            //重置兴趣标签和印象标签
            activity.interestLabel = null;
            activity.label = null;
            activity.interestGroup.showData(null);
            activity.impressGroup.showData(null);
        }
    }
}
