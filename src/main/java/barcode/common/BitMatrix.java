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

}
