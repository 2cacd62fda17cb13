/*
 * Runnable that calls InputHolder.showInput on the holder captured at construction.
 */
package input;

public class InputFocusTask implements Runnable {

    public final InputHolder target;

    public InputFocusTask(final InputHolder target) {
        this.target = target;
    }

    @Override
    public void run() {
        InputHolder.showInput(target);
    }
}
