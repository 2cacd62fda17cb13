/*
 * Shared singleton exception whose stack trace is set empty once, at class load.
 */
package barcode.writer;

public final class NoStackException extends StacklessException {

  public static final NoStackException INSTANCE = new NoStackException();

  static {
    INSTANCE.setStackTrace(EMPTY_STACK);
  }

}
