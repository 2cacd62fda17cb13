// Stand-in for FaceUnity Nama (com.faceunity.wrapper.faceunity, a JNI wrapper; com.faceunity:nama is
// not served). No beauty renderer runs here: frames pass through unchanged (the input texture is
// returned), no face is ever tracked, and no error is raised. Item parameters are kept, as the items hold them.
package com.faceunity.wrapper;

import java.util.HashMap;
import java.util.Map;

public class faceunity {
    private static int sMaxFaces = 1;
    /** item handle -> its parameters by name. */
    private static final Map<Integer, Map<String, Object>> ITEM_PARAMS = new HashMap<>();

    public static int fuCreateEGLContext() {
        return 0;
    }

    /** Sets how many faces to track; returns the previous number. */
    public static synchronized int fuSetMaxFaces(int maxFaces) {
        int previous = sMaxFaces;
        sMaxFaces = maxFaces;
        return previous;
    }

    /** Number of faces being tracked: always 0, as no tracker runs. */
    public static int fuIsTracking() {
        return 0;
    }

    public static int fuGetSystemError() {
        return 0;
    }

    public static String fuGetSystemErrorString(int code) {
        return code == 0 ? "" : "faceunity system error " + code;
    }

    /** Sets a parameter of the item; returns 1 when the item exists (a positive handle), else 0. */
    public static int fuItemSetParam(int item, String name, double value) {
        return setParam(item, name, value);
    }

    public static int fuItemSetParam(int item, String name, String value) {
        return setParam(item, name, value);
    }

    private static synchronized int setParam(int item, String name, Object value) {
        if (item <= 0) {
            return 0;
        }
        ITEM_PARAMS.computeIfAbsent(item, k -> new HashMap<>()).put(name, value);
        return 1;
    }

    /** The item's numeric parameter, 0 when it was never set. */
    public static synchronized double fuItemGetParam(int item, String name) {
        Object value = ITEM_PARAMS.getOrDefault(item, new HashMap<>()).get(name);
        return value instanceof Double ? (Double) value : 0;
    }

    /** Renders the items onto the frame: here the frame passes through, so the input texture is returned. */
    public static int fuRenderToTexture(int texId, int width, int height, int frameId, int[] items, int flags) {
        return texId;
    }
}
