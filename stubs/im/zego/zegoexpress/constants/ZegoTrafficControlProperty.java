// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress), which no registry serves: only what the app uses.
package im.zego.zegoexpress.constants;

/** Traffic-control flags, OR'd together by value(). */
public enum ZegoTrafficControlProperty {
    ADAPTIVE_FPS(1), ADAPTIVE_RESOLUTION(2);

    private final int value;

    ZegoTrafficControlProperty(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
