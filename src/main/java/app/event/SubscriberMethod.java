/*
 * Describes one subscriber method: its reflected Method, event type, ThreadMode, priority and
 * sticky flag. Equality compares signature strings, and the hash comes from the Method.
 */
package app.event;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {

    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;
    /**
     * Lazily built signature compared in equals.
     */
    public String methodString;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds the string once, for example "a.Foo#onEvent(a.Bar", under this object's monitor.
     * Later calls find it set and return.
     */
    public final synchronized void prepareSignature() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Each side is prepared by its own synchronized call in turn, so two monitors are
            // never held at once.
            prepareSignature();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            otherSubscriberMethod.prepareSignature();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    /**
     * Method.hashCode mixes the declaring class and method names, which equal signatures share, so
     * hashes agree with equals.
     */
    @Override
    public int hashCode() {
        return method.hashCode();
    }
}
