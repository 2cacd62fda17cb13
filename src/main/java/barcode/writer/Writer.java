/*
 * Common contract: encode text into a BitMatrix of a requested format and size.
 */
package barcode.writer;

import java.util.Map;

import barcode.common.BitMatrix;

public interface Writer {

  BitMatrix encode(String contents, BarcodeFormat image, int width, int height, Map<EncodeHintType,?> hints)
      throws WriterException;

}
