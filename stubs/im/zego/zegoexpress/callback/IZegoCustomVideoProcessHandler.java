// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress), which no registry serves: only what the app uses.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/** Receives captured frames for custom processing; the stand-in captures no video, so it is never called. */
public abstract class IZegoCustomVideoProcessHandler {
    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }
}
