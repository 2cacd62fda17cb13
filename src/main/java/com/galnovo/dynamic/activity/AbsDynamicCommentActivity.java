package com.galnovo.dynamic.activity;

import android.view.ViewGroup;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.dynamic.bean.DynamicCommentBean;

import app.dialog2.FeedCommentDialog;
import app.dynamic.voice.VoiceCommentView;

/**
 * Base of the screens where moments are commented on: keeps the open comments sheet (refreshed after
 * a voice comment is sent) and shows the voice input panel over the content.
 */
public abstract class AbsDynamicCommentActivity extends AbsActivity {
    /** The comments sheet that is open, or null. */
    public FeedCommentDialog commentDialog;
    public VoiceCommentView voiceInput;
    public boolean voiceRecording;

    /** Shows the hold-to-talk panel for a comment on dynamicId to toUid, or a reply to replyTo. */
    public void openVoiceInput(String dynamicId, String toUid, DynamicCommentBean replyTo) {
        if (voiceInput == null) {
            voiceInput = new VoiceCommentView(this, (ViewGroup) findViewById(android.R.id.content));
            voiceInput.init();
        }
        voiceInput.dynamicId = dynamicId;
        voiceInput.toUid = toUid;
        voiceInput.replyTo = replyTo;
        voiceInput.attach();
    }

    public void setVoiceRecording(boolean recording) {
        voiceRecording = recording;
    }

    public boolean isPanelShowing() {
        return voiceInput != null && voiceInput.contentView.getParent() != null;
    }

    public void hidePanel() {
        if (voiceInput != null && !voiceRecording) {
            voiceInput.detach();
        }
    }
}
