package app.listener;

/** The result of an IM send or a call request: true when it went through. */
public interface CallResultListener {

    void onResult(boolean success);
}
