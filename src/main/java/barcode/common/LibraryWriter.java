package barcode.common;

import java.util.Map;

import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer;
import barcode.writer.WriterException;

/**
 * A Writer that encodes with the ZXing library writer of its symbology and copies the modules
 * into a BitMatrix.
 */
public abstract class LibraryWriter implements Writer {

  /** The library writer for the symbology, or IllegalArgumentException when there is none. */
  public abstract com.google.zxing.Writer library();

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
      throws WriterException {
    com.google.zxing.common.BitMatrix matrix;
    try {
      matrix = library().encode(contents, com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height);
    } catch (com.google.zxing.WriterException e) {
      throw new WriterException(e);
    }
    BitMatrix result = new BitMatrix(matrix.getWidth(), matrix.getHeight());
    for (int y = 0; y < result.height; y++) {
      for (int x = 0; x < result.width; x++) {
        if (matrix.get(x, y)) {
          result.set(x, y);
        }
      }
    }
    return result;
  }

}
