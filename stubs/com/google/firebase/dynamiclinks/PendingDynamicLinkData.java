// Stand-in for Firebase Dynamic Links' result (com.google.firebase.dynamiclinks.PendingDynamicLinkData;
// firebase-dynamic-links is not in the served set, and the service itself has been shut down): the deep
// link an app was opened with, or null.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
