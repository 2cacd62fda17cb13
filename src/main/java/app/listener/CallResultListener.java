package app.listener;

/**
 * Told whether a message sent over IM (a call signal, a chat message) reached the IM service.
 */
public interface CallResultListener {
    void onResult(boolean success);
}
