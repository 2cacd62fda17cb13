/*
 * Completes the options fetch started by the report dialog. On code 0 it parses the JSON into
 * host.reportOptions, and if the activity is still running and the dialog exists, it tells the
 * dialog to load them.
 */
package app.chat5;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.bean.ReportOptionsBeanV2;
import com.galnovo.common.http.NoArrayDataHttpCallback;

import app.dialog.ReportOptionsDialog;

public class ReportOptionsCallback extends NoArrayDataHttpCallback {
    @Override
    public void onFinish() {
        super.onFinish();
        // Clearing the in-flight flag after super lets a later getReportOptions call start a new
        // fetch if no options were stored.
        host.reportEnabled = false;
    }

    @Override
    public void onSuccess(int code, String message, String bean) {
        if (code == 0) {
            host.reportOptions = JSON.parseObject(bean, ReportOptionsBeanV2.class);
            Context context = host.context;
            // Assumes host.context is an Activity. A finishing activity keeps the parsed options,
            // but its dialog is not refreshed.
            if (context != null && !((Activity) context).isFinishing()) {
                ReportOptionsDialog dialog = host.reportDialog;
                if (dialog != null) {
                    dialog.loadOptions();
                }
            }
        }
    }

    public ReportOptionsCallback(ChatRoomView chatRoomView) {
        host = chatRoomView;
    }

    public final ChatRoomView host;
}
