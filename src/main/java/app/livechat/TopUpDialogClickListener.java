/*
 * Click handler with no owner that opens the recharge dialog through RouteNavigator with fixed
 * arguments.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;
import app.util2.RouteNavigator;

public final class TopUpDialogClickListener extends DebouncedClickListener {
    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // Every click passes the same arguments.
        RouteNavigator.openRechargeDialog("screen_video_call_top_up_dialog", "video_chat", "video_chat", true);
    }
}
