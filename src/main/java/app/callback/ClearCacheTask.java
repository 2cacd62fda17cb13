/*
 * Runs after the settings screen clears its cache. It dismisses the dialog if one was passed,
 * refreshes the shown cache size and toasts a confirmation.
 */
package app.callback;

import android.app.Dialog;
import android.widget.TextView;

import app.res3.StringIds;
import app.util2.ToastUtil;
import com.galnovo.main.activity.SettingActivity;

public class ClearCacheTask implements Runnable {

    private final SettingActivity activity;
    private final Dialog dialog;

    public ClearCacheTask(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null) {
            dialog.dismiss();
        }
        //更新缓存展示大小
        TextView cacheSizeText = activity.cacheSizeText;
        if (cacheSizeText != null) {
            // The size is read again here, so the label reflects what remains after clearing.
            cacheSizeText.setText(activity.getCacheSize());
        }
        ToastUtil.show(StringIds.setting_clear_cache);
    }
}
