/*
 * Tables for arithmetic in a binary extension field of the given size, built from the primitive
 * bits passed in. expTable[i] is the i-th power of the generator and logTable inverts it, so
 * multiply is one lookup on summed logs. GaloisPoly uses these for products and printing.
 */
package galois;

public final class GaloisField {

    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_256 = new GaloisField(0x11D, 256, 0);
    public static final GaloisField FIELD_256_ALT = new GaloisField(0x12D, 256, 1);

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            // On overflow, XOR with primitive and mask to the field's bits: for size 16 the
            // entries run 1, 2, 4, 8, then 16 is folded back into 0..15.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
        new GaloisPoly(this, new int[]{1});
    }

    public int multiply(int leftNumber, int rightNumber) {
        int b = 0;
        // Zero has no logarithm, so a zero factor gives 0; in a 16-element field 2·4 sums logs
        // 1+2, giving expTable[3] = 8.
        if (leftNumber != 0 && rightNumber != 0) {
            b = this.expTable[(this.logTable[leftNumber] + this.logTable[rightNumber]) % (this.size - 1)];
        }
        return b;
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }

}
