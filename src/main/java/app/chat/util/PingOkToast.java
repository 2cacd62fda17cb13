/*
 * Shows a short toast with the garrimex_network_ping_ok string, looked up by name through
 * ResourceUtils in the held activity.
 */
package app.chat.util;

import android.app.Activity;
import android.widget.Toast;

public final class PingOkToast implements Runnable {
    public final Activity activity;

    public PingOkToast(Activity activity1) {
        this.activity = activity1;
    }

    public void run() {
        // This must run on the UI thread.
        Toast.makeText(this.activity, this.activity.getString(ResourceUtils.getResourceId(this.activity, "string", "garrimex_network_ping_ok")), Toast.LENGTH_SHORT).show();
    }
}
