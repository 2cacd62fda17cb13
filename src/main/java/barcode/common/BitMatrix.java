package barcode.common;

/**
 * Two-dimensional grid of on/off modules, indexed as (x, y): x the column, y the row.
 */
public final class BitMatrix {

  public final int width;
  public final int height;
  public final boolean[][] rows;

  public BitMatrix(int width, int height) {
    this.width = width;
    this.height = height;
    this.rows = new boolean[height][width];
  }

  public boolean get(int x, int y) {
    return rows[y][x];
  }

  public void set(int x, int y) {
    rows[y][x] = true;
  }

  /**
   * Encodes contents with the library writer for the same-named format and copies its modules.
   */
  public static BitMatrix encode(com.google.zxing.Writer writer, String contents, barcode.writer.BarcodeFormat format,
      int width, int height) throws barcode.writer.WriterException {
    com.google.zxing.common.BitMatrix matrix;
    try {
      matrix = writer.encode(contents, com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height);
    } catch (com.google.zxing.WriterException e) {
      throw new barcode.writer.WriterException(e);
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
