// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress), which no registry serves: only what the app uses.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/** Receives each captured camera frame (a GL texture) for custom processing, before it is published. */
public abstract class IZegoCustomVideoProcessHandler {
    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }
}
