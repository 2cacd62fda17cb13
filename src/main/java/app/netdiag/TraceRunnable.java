package app.netdiag;

/**
 * Runs a TraceTask on the thread it is given to.
 */
public class TraceRunnable implements Runnable {
    public final TraceTask task;

    public TraceRunnable(TraceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
