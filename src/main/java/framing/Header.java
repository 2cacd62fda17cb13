package framing;

/**
 * One header of a stream's header block.
 */
public final class Header {
}
