/*
 * Runnable that applies a face-count limit: it stores maxFaces on the renderer first, then passes
 * that stored value to the native faceunity call.
 */
package app.beauty;

import com.faceunity.wrapper.faceunity;
import com.galnovo.beauty.FURenderer;

public class MaxFacesTask implements Runnable {
    public final FURenderer renderer;
    public final int maxFaces;

    public MaxFacesTask(FURenderer renderer, int maxFaces) {
        this.renderer = renderer;
        this.maxFaces = maxFaces;
    }

    @Override
    public void run() {
        renderer.maxFaces = maxFaces;
        faceunity.fuSetMaxFaces(renderer.maxFaces);
    }
}
