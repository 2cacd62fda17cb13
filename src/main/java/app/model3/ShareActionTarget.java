/*
 * DelegatingCallback built with 10 that also serves as a share.ShareActionListener.
 */
package app.model3;

import feed.DelegatingCallback;

public class ShareActionTarget extends DelegatingCallback implements share.ShareActionListener {
    public ShareActionTarget() {
        super(10);
    }
}
