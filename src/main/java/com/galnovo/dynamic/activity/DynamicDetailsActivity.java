package com.galnovo.dynamic.activity;

import com.galnovo.dynamic.bean.DynamicBean;

/**
 * Base of the screen that shows one moment with its comments: the moment shown, and the switch from
 * the voice comment panel to the text input with its face panel.
 */
public abstract class DynamicDetailsActivity extends AbsDynamicActivity {
    /** The moment this screen shows. */
    public DynamicBean dynamicBean;

    /** Leaves the voice panel for the text input of the open comments sheet, face panel open. */
    public void showFace() {
        hidePanel();
        if (commentDialog != null && voiceInput != null) {
            commentDialog.showInput(true, voiceInput.dynamicId, voiceInput.toUid, voiceInput.replyTo);
        }
    }
}
