/*
 * Holds an error, a value and an extra object in final fields, each set once by the constructor.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public final class Outcome {

    public final Throwable error;
    public final Object value;
    public final Object extra;

    public Outcome(EventBus eventBus, Throwable error, Object value, Object extra) {
        this.error = error;
        this.value = value;
        this.extra = extra;
    }
}
