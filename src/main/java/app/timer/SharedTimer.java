/*
 * A Timer with one addition: a public static instance field that starts as null.
 */
package app.timer;

import java.util.Timer;

public class SharedTimer extends Timer {
    public static SharedTimer instance = null;
}
