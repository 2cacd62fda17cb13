// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image of a message being uploaded. */
public class ProcessImageView extends ImageView {
    /** The image being uploaded. */
    public String h;
    /** What the message holds: "1" an image, "2" a video. */
    public String mediaType;

    public ProcessImageView(Context context) {
        super(context);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
