// Stand-in for FaceUnity Nama (com.faceunity.wrapper.faceunity, a JNI wrapper; com.faceunity:nama is
// not served). No beauty renderer runs here: frames pass through unchanged (the input texture is
// returned), no face is ever tracked, and no error is raised.
package com.faceunity.wrapper;

public class faceunity {
    private static int sMaxFaces = 1;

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

    /** Returns 1 when the item exists (a positive handle), else 0; the renderer has no use for it. */
    public static int fuItemSetParam(int item, String name, double value) {
        return item > 0 ? 1 : 0;
    }

    public static int fuItemSetParam(int item, String name, String value) {
        return item > 0 ? 1 : 0;
    }

    /** Renders the items onto the frame: here the frame passes through, so the input texture is returned. */
    public static int fuRenderToTexture(int texId, int width, int height, int frameId, int[] items, int flags) {
        return texId;
    }
}
