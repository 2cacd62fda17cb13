package com.galnovo.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.faceunity.wrapper.faceunity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.beauty.MaxFacesTask;
import app.beauty.model.EffectItem;
import app.beauty.model.MakeupItem;
import app.util2.AppPrefs;

/**
 * The beauty renderer of the camera stream: holds the beauty parameters (static, shared by every
 * renderer), the FaceUnity item handles and the render state that BeautyVideoHandler uses frame by
 * frame on the render thread. Items are loaded on its own handler thread.
 */
public class FURenderer {
    // Beauty parameters, written by the settings screens and read on each frame.
    public static float isBeautyOn = 1.0f;
    public static String filterName = "origin";
    public static float filterLevel = 1.0f;
    public static float heavyBlur = 0.0f;
    public static float blurType = 2.0f;
    public static float blurLevel = 0.7f;
    public static float colorLevel = 0.3f;
    public static float sharpen = 0.2f;
    public static float redLevel = 0.3f;
    public static float eyeBright = 0.0f;
    public static float toothWhiten = 0.0f;
    public static float faceShapeLevel = 1.0f;
    public static float faceShape = 4.0f;
    public static float eyeEnlarging = 0.4f;
    public static float cheekThinning = 0.0f;
    public static float cheekNarrow = 0.0f;
    public static float cheekSmall = 0.0f;
    public static float cheekV = 0.5f;
    public static float intensityNose = 0.5f;
    public static float intensityChin = 0.3f;
    public static float intensityForehead = 0.3f;
    public static float intensityMouth = 0.4f;
    public static float intensityPhiltrum = 0.5f;
    public static float intensityLongNose = 0.5f;
    public static float intensityEyeSpace = 0.5f;
    public static float intensityEyeRotate = 0.5f;

    private static Context appContext;

    public final Context context;
    /** Item handles passed to fuRenderToTexture; index 0 is the beauty item (0 = not loaded). */
    public final int[] items = new int[1];
    public int maxFaces = 4;
    public int inputTextureType;
    public int cameraType = 1;
    public int renderFlags;
    public boolean createEglContext = false;
    public boolean loadInitItem = true;
    public Object pendingItem;
    public final Map<Integer, MakeupItem> makeupItems = new HashMap<>();
    public volatile boolean beautyParamsChanged = true;

    public long renderThreadId;
    public HandlerThread itemHandlerThread;
    public ItemHandler itemHandler;
    public int frameId;
    public final Object eventQueueLock = new Object();
    public final List<Runnable> eventQueue = new ArrayList<>();

    public boolean fpsEnabled;
    public int frameCount;
    public long lastFpsTime;
    public long renderTimeTotal;
    public long renderStartTime;
    public int trackingStatus = -1;
    public OnFpsListener fpsListener;
    public OnTrackingStatusListener trackingListener;
    public OnSystemErrorListener errorListener;

    FURenderer(Context context, Builder builder) {
        this.context = context;
        this.maxFaces = builder.maxFaces;
        this.inputTextureType = builder.inputTextureType;
        this.cameraType = builder.cameraFacing == 0 ? 1 : 0;
        this.renderFlags = builder.renderMode;
    }

    /** Keeps the application context for the renderers built later, and takes the beauty values the beauty
     *  settings screen saved (its keys and defaults). */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = AppPrefs.get().prefs;
        filterName = prefs.getString("Filter_Name", "ziran2");
        filterLevel = prefs.getFloat("Filter_Level", 1.0f);
        heavyBlur = prefs.getFloat("Heavy_Blur", 0f);
        blurLevel = prefs.getFloat("Blur_Level", 1.0f);
        colorLevel = prefs.getFloat("Color_Level", 0.3f);
        redLevel = prefs.getFloat("Red_Level", 0.3f);
        eyeBright = prefs.getFloat("Eye_Bright", 0f);
        toothWhiten = prefs.getFloat("Tooth_Whiten", 0f);
        eyeEnlarging = prefs.getFloat("Eye_Enlarging", 0.4f);
        cheekThinning = prefs.getFloat("Cheek_Thinning", 0f);
        intensityChin = prefs.getFloat("Inten_sityChin", 0.3f);
        intensityForehead = prefs.getFloat("Intensity_Forehead", 0.3f);
        intensityNose = prefs.getFloat("Intensity_Nose", 0.5f);
        intensityMouth = prefs.getFloat("Intensity_Mouth", 0.4f);
        cheekNarrow = prefs.getFloat("Cheek_Narrow", 0f);
        cheekSmall = prefs.getFloat("Cheek_Small", 0f);
        cheekV = prefs.getFloat("Cheek_V", 0.5f);
    }

    /** Resets the per-session render state before the first frame. */
    public void prepare() {
        frameId = 0;
        frameCount = 0;
        lastFpsTime = System.nanoTime();
        renderTimeTotal = 0;
        beautyParamsChanged = true;
    }

    /** Runs r on the render thread before the next frame is drawn. */
    public void queueEvent(Runnable r) {
        synchronized (eventQueueLock) {
            eventQueue.add(r);
        }
    }

    /** Selects a filter by its FaceUnity name; the next frame applies it. */
    public void setFilter(EffectItem item) {
        if (item != null) {
            filterName = item.name;
            beautyParamsChanged = true;
        }
    }

    public void setMaxFaces(int faces) {
        queueEvent(new MaxFacesTask(this, faces));
    }

    /** Stops the item thread and forgets the items and queued events. */
    public void release() {
        if (itemHandlerThread != null) {
            itemHandlerThread.quitSafely();
            itemHandlerThread = null;
        }
        itemHandler = null;
        items[0] = 0;
        synchronized (eventQueueLock) {
            eventQueue.clear();
        }
    }

    /**
     * Loads items on the item thread: 0 the beauty item, 1 a pending item, 2 a makeup item (its
     * level). Item handles are set into items on the render thread through the event queue.
     */
    public class ItemHandler extends Handler {
        public ItemHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    queueEvent(() -> {
                        items[0] = 1;
                        beautyParamsChanged = true;
                    });
                    break;
                case 1:
                    pendingItem = null;
                    break;
                case 2:
                    MakeupItem item = (MakeupItem) msg.obj;
                    queueEvent(() -> faceunity.fuItemSetParam(items[0], "makeup_intensity", item.level));
                    break;
                default:
                    break;
            }
        }
    }

    public interface OnFpsListener {
        void onFpsUpdate(double fps, double renderTime);
    }

    public interface OnTrackingStatusListener {
        void onTrackingStatusChanged(int status);
    }

    public interface OnSystemErrorListener {
        void onSystemError(String error);
    }

    public static class Builder {
        private final Context context;
        public int maxFaces = 4;
        public int inputTextureType;
        public int inputType;
        public int renderMode;
        public int cameraFacing;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxFaces(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public Builder inputTextureType(int type) {
            this.inputTextureType = type;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(appContext != null ? appContext : context, this);
        }
    }
}
