/*
 * Checked exception that carries only a message string.
 */
package app.util;

public class AppException extends Exception {
    private static final long serialVersionUID = 1L;

    public AppException(String detailMessage) {
        super(detailMessage);
    }
}
