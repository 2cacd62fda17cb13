package app.codec;

/**
 * Base of the readers of the UPC/EAN family.
 */
public abstract class CodeReader {
}
