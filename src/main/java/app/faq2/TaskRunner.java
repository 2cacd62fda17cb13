package app.faq2;

/** Runs the support chat's send tasks off the UI thread, each on a thread of the given name. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void post(Runnable task, String name) {
        new Thread(task, name).start();
    }

    /** The same as post, for the requests that must go out at once (logout, rating, bot question). */
    public static void start(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }
}
