package app.chat;

import android.content.Context;
import android.widget.TextView;

import com.galnovo.dynamic.bean.DynamicBean;

import app.adapter.DynamicFeedAdapter2;

/**
 * Voice playback listener of a feed page using DynamicFeedAdapter2. getContext() is the page's
 * AbsDynamicActivity, which plays and stops the voice.
 */
public interface VoicePlayCallback extends DynamicFeedAdapter2.PlayStateListener {

    Context getContext();

    void onPlayStarted(DynamicBean bean, TextView durationLabel);

    /** bean is the one that stopped, or null when nothing was playing. */
    void onPlayStopped(DynamicBean bean);
}
