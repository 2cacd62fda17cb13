/*
 * Reacts to the free-VIP claim reply by showing a VipSuccessDialog on code 0. The msg and info are
 * ignored, and nothing is shown for other codes.
 */
package app.callback;

import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.MainActivity;

import app.dialog2.VipSuccessDialog;

public class ClaimFreeVipCallback extends NoArrayDataHttpCallback {

    public final MainActivity activity;

    public ClaimFreeVipCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String info) {
        // Returns early once the activity is finishing, so no dialog is attached to a closing
        // screen.
        if(activity.isFinishing()) return;
        if (code == 0) {
            new VipSuccessDialog().show(activity.getSupportFragmentManager(), "ClaimFreeVipSuccessDialog");
        }
    }
}
