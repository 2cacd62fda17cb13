package barcode.writer;

/**
 * Keys of the hints map a Writer takes. No caller passes a hint, so there are no keys.
 */
public enum EncodeHintType {
}
