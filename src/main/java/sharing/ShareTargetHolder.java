package sharing;

import app.share.ShareAdapter;
import feed.DelegatingCallback;

/**
 * Holds what a click on a share platform acts on: the photos to share (StringListBean) or the
 * listener to hand the platform (ShareListenerTarget, ShareActionTarget).
 */
public class ShareTargetHolder {
    public DelegatingCallback target;

    /**
     * The share list's listener, which reaches the holder's current target.
     */
    public static class Listener implements ShareAdapter.ShareListener {
        public final ShareTargetHolder holder;

        public Listener(ShareTargetHolder holder) {
            this.holder = holder;
        }
    }
}
