/*
 * Shows the diagnostics prompt on the UI thread as a yes/no dialog with fixed resource text. Yes
 * hands the carried message and error count to SendMessageClickListener, and no only closes the
 * dialog. NetworkProbe.dialogShowing stops a second prompt from opening until the current one is
 * dismissed.
 */
package app.chat.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class NetworkPromptTask implements Runnable {
    public final Activity activity;
    public final String message;
    public final int errorCount;

    public NetworkPromptTask(Activity activity, String msg, int errorCount) {
        this.activity = activity;
        this.message = msg;
        this.errorCount = errorCount;
    }

    public void run() {
        // A finishing activity shows nothing. If a prompt is already open, this run does nothing,
        // so its message is dropped, not queued.
        if (!activity.isFinishing()) {
            if (!NetworkProbe.dialogShowing) {
                NetworkProbe.dialogShowing = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(ResourceUtils.getResourceId(activity, "string", "garrimex_network_ping")));
                builder.setPositiveButton(activity.getString(ResourceUtils.getResourceId(activity, "string", "garrimex_mark_yes")),
                        new SendMessageClickListener(this));
                builder.setNegativeButton(activity.getString(ResourceUtils.getResourceId(activity, "string", "garrimex_mark_no")),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                // Both buttons end in dismiss, so this listener is where the flag is freed for the
                // next prompt.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        NetworkProbe.dialogShowing = false;
                    }
                });
            }
        }
    }

}
