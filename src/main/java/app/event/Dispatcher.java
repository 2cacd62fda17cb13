/*
 * Single-method contract that hands an object to a Subscription.
 */
package app.event;

public interface Dispatcher {
    void dispatch(Subscription subscription, Object obj);
}
