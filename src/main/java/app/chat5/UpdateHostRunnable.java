/*
 * Deferred task that passes its ChatRoomView to the static finishVoiceRecord method when run.
 */
package app.chat5;

public class UpdateHostRunnable implements Runnable {
    public UpdateHostRunnable(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    @Override
    public void run() {
        ChatRoomView.finishVoiceRecord(host);
    }

    public final ChatRoomView host;
}
