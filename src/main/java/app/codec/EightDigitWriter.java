/*
 * Picks the ZXing writer by the kind fixed at construction, and library builds a new one on each
 * call.
 */
package app.codec;

import barcode.common.LibraryWriter;

/**
 * Writes the eight-digit symbologies: kind 0 is EAN-8, kind 1 is UPC-E.
 */
public final class EightDigitWriter extends LibraryWriter {

    public final int kind;

    public EightDigitWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.zxing.Writer library() {
        switch (kind) {
            case 0:
                return new com.google.zxing.oned.EAN8Writer();
            case 1:
                return new com.google.zxing.oned.UPCEWriter();
            default:
                // A kind other than 0 or 1 is accepted by the constructor and fails only when
                // library is called.
                throw new IllegalArgumentException("No eight-digit writer of kind " + kind);
        }
    }
}
