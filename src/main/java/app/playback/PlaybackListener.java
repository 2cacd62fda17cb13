/*
 * Listener for playback lifecycle events: stop, end of play, prepared, resumed and paused.
 */
package app.playback;

public interface PlaybackListener {

    void onStopped();

    void onPlayEnd();

    void onPrepared();

    void onResumed();

    void onPaused();

}
