/*
 * DelegatingCallback built with 10 that also serves as a share.ShareListener.
 */
package app.model3;

import feed.DelegatingCallback;

public class ShareListenerTarget extends DelegatingCallback implements share.ShareListener {
    public ShareListenerTarget() {
        super(10);
    }
}
