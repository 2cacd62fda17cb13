/*
 * Runs FaceUnity beauty rendering inside Zego's custom video pre-processing. The constructor
 * prepares the shared FURenderer, which means starting the item handler thread, clearing the event
 * queue, optionally creating an EGL context and setting the maximum number of faces, and it also
 * posts the initial item messages. After that, each captured texture goes through the frame
 * callback. For each valid frame the callback samples fps every fifth frame, reports tracking
 * changes and system errors, pushes pending beauty parameters, drains queued events and renders
 * into a new texture. All state lives in renderer fields shared by both paths, so the constructor
 * must finish before frames arrive.
 */
package app.beauty2;

import android.os.HandlerThread;
import android.os.Message;

import app.beauty.SendEventTask;

import app.beauty.model.MakeupItem;

import com.faceunity.wrapper.faceunity;
import com.galnovo.beauty.FURenderer;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;

import java.util.Map;

/**
 * 在 Zego 自定义视频前处理中调用 FaceUnity 渲染
 * */
public class BeautyVideoHandler extends IZegoCustomVideoProcessHandler {
    /**
     * Every piece of per-stream state is kept in this renderer's fields rather than in the handler
     * itself.
     */
    public final FURenderer renderer;
    public BeautyVideoHandler(FURenderer renderer) {
        this.renderer = renderer;
        renderer.prepare();
        renderer.renderThreadId = Thread.currentThread().getId();
        // start() must come before getLooper(), because a HandlerThread that is not alive gives no
        // looper for the ItemHandler.
        renderer.itemHandlerThread = new HandlerThread("FUItemHandlerThread");
        renderer.itemHandlerThread.start();
        renderer.itemHandler = renderer.new ItemHandler(renderer.itemHandlerThread.getLooper());
        // Frame ids restart at 0 here and then grow by one for each rendered frame in
        // fuRenderToTexture.
        renderer.frameId = 0;

        // 清空回调队列
        synchronized (renderer.eventQueueLock) {
            // Any events queued before construction are discarded without being run.
            renderer.eventQueue.clear();
        }
        // 创建OpenGL EGL Context
        if (renderer.createEglContext) {
            faceunity.fuCreateEGLContext();
        }
        /* 设置最多识别几张人脸 */
        faceunity.fuSetMaxFaces(renderer.maxFaces);
        // Messages 0, 1 and 2 all go to the same handler without delay, so its looper handles them
        // in the order they are posted.
        if (renderer.loadInitItem) {
            renderer.itemHandler.sendEmptyMessage(0);
        }
        if (renderer.pendingItem != null) {
            renderer.itemHandler.sendMessage(Message.obtain(renderer.itemHandler, 1, renderer.pendingItem));
        }
        // 将每个美妆项的强度同步到 key 为 0 的项，并交给 handler 处理
        if (renderer.makeupItems.size() > 0) {
            // On each pass, entry 0's level is overwritten with the current entry's level. After
            // the loop, entry 0 holds the level of whichever entry the map iterated last, and each
            // item is also posted.
            for (Map.Entry<Integer, MakeupItem> entry : renderer.makeupItems.entrySet()) {
                MakeupItem item = entry.getValue();
                float level = item.level;
                MakeupItem il = renderer.makeupItems.get(0);
                if (il != null) {
                    il.level = level;
                }
                if (renderer.itemHandler == null) {
                    renderer.queueEvent(new SendEventTask(renderer, item));
                } else {
                    renderer.itemHandler.sendMessage(Message.obtain(renderer.itemHandler, 2, item));
                }
            }
        }
    }

    @Override
    public void onCapturedUnprocessedTextureData(int textureId, int width, int height, long timestamp, ZegoPublishChannel channel) {
        // result stays 0 when the frame is rejected, and 0 is then what gets sent back as the
        // texture.
        int result = 0;
        if (textureId > 0 && width > 0 && height > 0) {
            // 每 5 帧统计一次帧率和平均渲染耗时
            if (renderer.fpsEnabled && ++renderer.frameCount == 5.0F) {
                renderer.frameCount = 0;
                long now = System.nanoTime();
                // fps is 1e9 divided by the average nanoseconds per frame. For example, 5 frames
                // over 100,000,000 ns gives 20,000,000 ns per frame, which is 50 fps.
                double fps = 1E09F / ((now - renderer.lastFpsTime) / 5.0F);
                renderer.lastFpsTime = now;
                // Average render time in milliseconds is the summed render nanoseconds divided by
                // 5 and then by 1e6. For example, 40,000,000 ns gives 8 ms.
                double renderTime = renderer.renderTimeTotal / 5.0F / 1E06F;
                renderer.renderTimeTotal = 0L;
                FURenderer.OnFpsListener fpsListener = renderer.fpsListener;
                if (fpsListener != null) {
                    fpsListener.onFpsUpdate(fps, renderTime);
                }
            }
            int trackingStatus = faceunity.fuIsTracking();
            FURenderer.OnTrackingStatusListener trackingListener = renderer.trackingListener;
            // The listener fires only when the status changes. renderer.trackingStatus is only
            // updated while a listener is set.
            if (trackingListener != null && renderer.trackingStatus != trackingStatus) {
                renderer.trackingStatus = trackingStatus;
                trackingListener.onTrackingStatusChanged(trackingStatus);
            }
            int systemError = faceunity.fuGetSystemError();
            // A nonzero error code is turned into its message string and passed to the error
            // listener, if there is one.
            if (systemError != 0) {
                faceunity.fuGetSystemErrorString(systemError);
                FURenderer.OnSystemErrorListener errorListener = renderer.errorListener;
                if (errorListener != null) {
                    errorListener.onSystemError(faceunity.fuGetSystemErrorString(systemError));
                }
            }
            // 美颜参数有变化时重新设置到美颜道具
            if (renderer.beautyParamsChanged && renderer.items[0] > 0) {
                int beautyItem = renderer.items[0];
                faceunity.fuItemSetParam(beautyItem, "is_beauty_on", FURenderer.isBeautyOn);
                faceunity.fuItemSetParam(beautyItem, "filter_name", FURenderer.filterName);
                faceunity.fuItemSetParam(beautyItem, "filter_level", FURenderer.filterLevel);
                faceunity.fuItemSetParam(beautyItem, "heavy_blur", FURenderer.heavyBlur);
                faceunity.fuItemSetParam(beautyItem, "blur_type", FURenderer.blurType);
                // blur_level is scaled by 6 before it is sent, so a stored value of 0.5 becomes
                // 3.0.
                faceunity.fuItemSetParam(beautyItem, "blur_level", FURenderer.blurLevel * 6.0);
                faceunity.fuItemSetParam(beautyItem, "color_level", FURenderer.colorLevel);
                faceunity.fuItemSetParam(beautyItem, "sharpen", FURenderer.sharpen);
                faceunity.fuItemSetParam(beautyItem, "red_level", FURenderer.redLevel);
                faceunity.fuItemSetParam(beautyItem, "eye_bright", FURenderer.eyeBright);
                faceunity.fuItemSetParam(beautyItem, "tooth_whiten", FURenderer.toothWhiten);
                faceunity.fuItemSetParam(beautyItem, "face_shape_level", FURenderer.faceShapeLevel);
                faceunity.fuItemSetParam(beautyItem, "face_shape", FURenderer.faceShape);
                faceunity.fuItemSetParam(beautyItem, "eye_enlarging", FURenderer.eyeEnlarging);
                faceunity.fuItemSetParam(beautyItem, "cheek_thinning", FURenderer.cheekThinning);
                faceunity.fuItemSetParam(beautyItem, "cheek_narrow", FURenderer.cheekNarrow);
                faceunity.fuItemSetParam(beautyItem, "cheek_small", FURenderer.cheekSmall);
                faceunity.fuItemSetParam(beautyItem, "cheek_v", FURenderer.cheekV);
                // These parameters are pushed as 0 every time rather than read from renderer
                // settings.
                double zero = 0.0F;
                faceunity.fuItemSetParam(beautyItem, "intensity_cheekbones", zero);
                faceunity.fuItemSetParam(beautyItem, "intensity_lower_jaw", zero);
                faceunity.fuItemSetParam(beautyItem, "intensity_nose", FURenderer.intensityNose);
                faceunity.fuItemSetParam(beautyItem, "intensity_chin", FURenderer.intensityChin);
                faceunity.fuItemSetParam(beautyItem, "intensity_forehead", FURenderer.intensityForehead);
                faceunity.fuItemSetParam(beautyItem, "intensity_mouth", FURenderer.intensityMouth);
                faceunity.fuItemSetParam(beautyItem, "remove_pouch_strength", zero);
                faceunity.fuItemSetParam(beautyItem, "remove_nasolabial_folds_strength", zero);
                faceunity.fuItemSetParam(beautyItem, "intensity_smile", zero);
                faceunity.fuItemSetParam(beautyItem, "intensity_canthus", zero);
                faceunity.fuItemSetParam(beautyItem, "intensity_philtrum", FURenderer.intensityPhiltrum);
                faceunity.fuItemSetParam(beautyItem, "intensity_long_nose", FURenderer.intensityLongNose);
                faceunity.fuItemSetParam(beautyItem, "intensity_eye_space", FURenderer.intensityEyeSpace);
                faceunity.fuItemSetParam(beautyItem, "intensity_eye_rotate", FURenderer.intensityEyeRotate);
                // The flag is cleared only after every parameter has been set, so any later change
                // triggers a full re-push.
                renderer.beautyParamsChanged = false;
            }
            // 执行排队的回调
            synchronized (renderer.eventQueueLock) {
                // Events run in insertion order, each removed before it runs, with eventQueueLock
                // held for the whole drain.
                while (!renderer.eventQueue.isEmpty()) {
                    renderer.eventQueue.remove(0).run();
                }
            }
            // 0x20 is OR-ed into the render flags for every cameraType other than 1.
            int flags = renderer.cameraType != 1 ? renderer.renderFlags | 0x20 : renderer.renderFlags;
            if (renderer.fpsEnabled) {
                renderer.renderStartTime = System.nanoTime();
            }
            // frameId is post-incremented, so this frame uses the current id. The returned texture
            // id replaces 0 in result.
            result = faceunity.fuRenderToTexture(textureId, width, height, renderer.frameId++, renderer.items, flags);
            if (renderer.fpsEnabled) {
                renderer.renderTimeTotal += System.nanoTime() - renderer.renderStartTime;
            }
        }
        // This runs for every callback, including rejected frames, which send texture 0 with the
        // original size and timestamp.
        ZegoExpressEngine.getEngine().sendCustomVideoProcessedTextureData(result, width, height, timestamp);
    }
}
