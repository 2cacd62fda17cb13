/*
 * Declares a single check that returns whether something is available.
 */
package app.base;

public interface Availability {
    boolean isAvailable();
}
