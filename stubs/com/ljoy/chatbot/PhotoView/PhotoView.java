// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot.PhotoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The full-screen image view of the chat. */
public class PhotoView extends ImageView {
    /** Whether the image may be zoomed. */
    public boolean L;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
