/*
 * On a tap of a share row, takes the current target from the adapter's listener and hands it to
 * the row's platform according to its type: a share listener, a list of strings to share, or an
 * action listener. A null target, or a target of any other type, is ignored.
 */
package app.share;

import android.view.View;

import com.galnovo.common.share.SharePlatform;

import java.util.Objects;

import app.model3.ShareListenerTarget;
import app.model3.ShareActionTarget;
import app.model3.StringListBean;
import feed.DelegatingCallback;
import sharing.ShareTargetHolder;

public class ShareClickListener implements View.OnClickListener {
    public final ShareAdapter adapter;
    public final SharePlatform platform;

    public ShareClickListener(ShareAdapter adapter, SharePlatform platform) {
        this.adapter = adapter;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        ShareAdapter.ShareListener listener = this.adapter.listener;
        // The target is read at click time, so changes to the holder after binding still take
        // effect.
        DelegatingCallback target = ((ShareTargetHolder.Listener) listener).holder.target;
        Objects.requireNonNull(this.platform);
        if (target != null) {
            // Only the first matching type is used, checked in this order.
            if (target instanceof ShareListenerTarget) {
                this.platform.setShareListener((ShareListenerTarget) target);
            } else if (target instanceof StringListBean) {
                this.platform.share((StringListBean) target);
            } else if (target instanceof ShareActionTarget) {
                this.platform.setActionListener((ShareActionTarget) target);
            }
        }
    }
}
