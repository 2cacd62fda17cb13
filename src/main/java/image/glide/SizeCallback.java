/*
 * Receives the decoded bitmap's width and height from ImageLoader2.loadBitmap.
 */
package image.glide;

public interface SizeCallback {
    void onSizeReady(int width, int height);
}
