/*
 * Reads the version check response on the settings screen and picks one of three outcomes from the
 * upgrade field. Value 1 shows the update dialog with true as its second argument. Value 2 shows
 * it with false and disables the IM offline manager. Any other value shows a toast saying the app
 * is current, including a missing field, which fastjson's getIntValue reads as 0.
 */
package app.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.SettingActivity;

import app.res.ImOfflineManager;
import app.res3.StringIds;
import app.res5.UserSession;
import app.util2.ToastUtil;
import app.util2.VersionHelper;

public class VersionCheckCallback extends NoArrayDataHttpCallback {

    public final SettingActivity activity;

    public VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String info) {
        if (code == 0 && !TextUtils.isEmpty(info)) {
            JSONObject obj = JSON.parseObject(info);
            int upgradeFlag = obj.getIntValue("upgrade");
            switch (upgradeFlag) {
                case 1:
                    VersionHelper.showVersionUpdateDialog(this.activity, true, obj.getString("content"), obj.getString("upgrade_url"));
                    break;
                case 2:
                    VersionHelper.showVersionUpdateDialog(this.activity, false, obj.getString("content"), obj.getString("upgrade_url"));
                    ImOfflineManager.Companion.getInstance().setDisabled(true);
                    break;
                default:
                    ToastUtil.showRes(StringIds.version_latest);
                    break;
            }
            // Set only after a successful, non-empty response. A failed code or empty info leaves
            // versionChecked unchanged and shows nothing.
            UserSession.versionChecked = true;
        }
    }
}
