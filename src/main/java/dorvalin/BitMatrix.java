/*
 * Stores a width-by-height grid of bytes in row arrays, read and written by x then y. It renders
 * the grid as text with two characters per cell and one line per row.
 */
package dorvalin;

public final class BitMatrix {

    // Indexed as rows[y][x]
    public final byte[][] rows;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        super();
        // Height comes first so rows[y] holds width cells; a negative size throws
        // NegativeArraySizeException.
        this.rows = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * Coordinates outside 0..width-1 or 0..height-1 throw ArrayIndexOutOfBoundsException.
     */
    public final byte get(final int x, final int y) {
        return this.rows[y][x];
    }

    public final void set(final int x, final int y, final int value) {
        // The cast keeps the low eight bits, so 256 stores 0 and 255 reads back as -1.
        this.rows[y][x] = (byte)value;
    }

    public final void setFlag(final int x, final int y, final boolean value) {
        this.rows[y][x] = (byte)(value ? 1 : 0);
    }

    // One line per row; cells print as " 0", " 1", or blank for any other value
    @Override
    public String toString() {
        // The capacity ignores newlines: a 3 by 3 grid reserves 20 chars but writes 18 + 3 = 21,
        // so the builder grows once.
        StringBuilder builder = new StringBuilder(2 * this.width * this.height + 2);
        int rowCount = this.height;
        // Zero height skips both loops and returns an empty string; zero width with rows present
        // yields only newlines.
        if(0 < rowCount) {
            int row = 0;

            while(true) {
                int nextRow = row + 1;
                byte[] line = this.rows[row];
                int columnCount = this.width;
                if(0 < columnCount) {
                    int column = 0;

                    while(true) {
                        int nextColumn = column + 1;
                        byte cell = line[column];
                        String text;
                        if(cell != 0) {
                            if(cell != 1) {
                                text = "  ";
                            } else {
                                text = " 1";
                            }
                        } else {
                            text = " 0";
                        }

                        builder.append(text);
                        if(nextColumn >= columnCount) {
                            break;
                        }
                        ++column;
                    }
                }

                builder.append('\n');
                if(nextRow >= rowCount) {
                    break;
                }
                ++row;
            }
        }

        return builder.toString();
    }
}
