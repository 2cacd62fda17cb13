/*
 * Base checked exception that skips stack capture by overriding fillInStackTrace, which makes
 * instances cheap to create and reuse.
 */
package barcode.writer;

public abstract class StacklessException extends Exception {

  public static final boolean underSurefire = System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];

  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }
}
