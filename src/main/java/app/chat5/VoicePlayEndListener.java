/*
 * Resets the chat adapter's voice playback state when playback ends. It stops the playing layout's
 * animation, clears the reference to it and unfreezes the message list's layout.
 */
package app.chat5;

import com.galnovo.im.utils.VoiceMediaPlayerUtil;

public class VoicePlayEndListener implements VoiceMediaPlayerUtil.OnPlayEndListener {

    public VoicePlayEndListener(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    @Override
    public void onPlayEnd() {
        if (this.host.messageAdapter != null) {
            if (this.host.messageAdapter.playingVoiceLayout != null) {
                this.host.messageAdapter.playingVoiceLayout.cancelAnim();
            }

            // Cleared even when it was already null, so the next playback starts with no active
            // layout.
            this.host.messageAdapter.playingVoiceLayout = null;
            if (this.host.messageAdapter.recyclerView != null) {
                // Lets the list lay out and scroll again after playback.
                this.host.messageAdapter.recyclerView.setLayoutFrozen(false);
            }
        }

    }

    public final ChatRoomView host;
}
