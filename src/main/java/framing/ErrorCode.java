package framing;

/**
 * Reason a stream is reset or a connection goes away.
 */
public enum ErrorCode {
}
