// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress), which no registry serves: only what the app uses.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
