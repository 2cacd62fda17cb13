/*
 * Reports that a task completed, or that it failed with a message and a numeric code.
 */
package app.base;

public interface TaskListener {

    void onComplete();

    void onFailure(String msg, int code);

}
