package app.netdiag;

/**
 * Runs a PingTask on the thread it is given to.
 */
public class PingRunnable implements Runnable {
    public final PingTask task;

    public PingRunnable(PingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
