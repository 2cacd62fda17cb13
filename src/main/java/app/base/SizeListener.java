/*
 * Reports a new width together with the previous width.
 */
package app.base;

public interface SizeListener {

    void onSizeChanged(int w, int oldw);
}
