/*
 * Opens BackDoorActivity from the settings screen on click, after DebouncedClickListener has
 * filtered out quick repeated taps. The intent carries no extras.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.galnovo.main.activity.BackDoorActivity;
import com.galnovo.main.activity.SettingActivity;

import app.util2.DebouncedClickListener;

public class SettingBackDoorClickListener extends DebouncedClickListener {

    public final SettingActivity activity;

    public SettingBackDoorClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        Intent intent = new Intent(this.activity, BackDoorActivity.class);
        this.activity.startActivity(intent);
    }
}
