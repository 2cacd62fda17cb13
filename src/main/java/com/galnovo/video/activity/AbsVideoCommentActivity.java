package com.galnovo.video.activity;

import com.galnovo.common.arch.AbsActivity;

import app.dialog2.CommentInputDialog;
import app.video.player.VoiceCommentView;

/**
 * Base of the video screens that take comments: keeps the open text input and the hold-to-talk
 * voice comment panel (created on the first voice reply).
 */
public abstract class AbsVideoCommentActivity extends AbsActivity {
    /** The text comment input that is open, or null. */
    public CommentInputDialog inputPanel;
    public VoiceCommentView voiceCommentView;
}
