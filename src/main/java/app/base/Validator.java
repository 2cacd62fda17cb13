/*
 * Single method that returns whether a validation passes.
 */
package app.base;

public interface Validator {
    boolean validate();
}
