/*
 * Runnable whose run method does nothing, for places that need a task object.
 */
package app.beauty;

public class PlaceholderTask implements Runnable {

    @Override
    public void run() {
    }
}
