// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress), which no registry serves: only what the app uses.
package im.zego.zegoexpress.constants;

/** Video presets: the default frame rate and bitrate (kbps) each one starts a ZegoVideoConfig with. */
public enum ZegoVideoConfigPreset {
    PRESET_180P(15, 300), PRESET_270P(15, 400), PRESET_360P(15, 600),
    PRESET_540P(15, 1200), PRESET_720P(15, 1500), PRESET_1080P(15, 3000);

    public final int fps;
    public final int bitrate;

    ZegoVideoConfigPreset(int fps, int bitrate) {
        this.fps = fps;
        this.bitrate = bitrate;
    }
}
