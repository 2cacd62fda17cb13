package app.share;

import android.view.View;

import com.galnovo.common.share.SharePlatform;

import java.util.Objects;

import app.model3.ModelBeanB;
import app.model3.ModelBeanC;
import app.model3.StringListBean;
import feed.DelegatingCallback;
import sharing.ShareTargetHolder;

/**
 * Click handler for one platform row in the share list.
 */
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
        // The adapter's listener must be a ShareTargetHolder.Listener, or this cast throws.
        DelegatingCallback target = ((ShareTargetHolder.Listener) listener).holder.target;
        Objects.requireNonNull(this.platform);
        // With no target, or a target of another type, the click does nothing.
        if (target != null) {
            if (target instanceof ModelBeanB) {
                this.platform.setShareListener((ModelBeanB) target);
            } else if (target instanceof StringListBean) {
                this.platform.share((StringListBean) target);
            } else if (target instanceof ModelBeanC) {
                this.platform.setActionListener((ModelBeanC) target);
            }
        }
    }
}
