/*
 * Chooses a ZXing writer from the kind fixed at construction and builds a new one on each
 * library() call; the constructor accepts any kind, and an unknown kind only throws
 * IllegalArgumentException there.
 */
package app.encoding;

import barcode.common.LibraryWriter;

/**
 * Writes the codes picked by kind: 12 is Aztec, 16 is PDF417.
 */
public final class CodeEncoder extends LibraryWriter {

    public final int kind;

    public CodeEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.zxing.Writer library() {
        switch (kind) {
            case 12:
                return new com.google.zxing.aztec.AztecWriter();
            case 16:
                return new com.google.zxing.pdf417.PDF417Writer();
            default:
                throw new IllegalArgumentException("No encoder of kind " + kind);
        }
    }
}
