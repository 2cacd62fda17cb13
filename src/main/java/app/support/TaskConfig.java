package app.support;

/**
 * Limits of a network check (app.netdiag): how long, in seconds, the whole check may take.
 */
public class TaskConfig {
    public final int timeoutSeconds;

    public TaskConfig(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
