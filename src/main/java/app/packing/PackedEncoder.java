/*
 * Maps a numeric kind to a writer from the ZXing library for LibraryWriter. Only kind 10 is known;
 * the constructor accepts any kind, but library() throws IllegalArgumentException for the others.
 */
package app.packing;

import barcode.common.LibraryWriter;

/**
 * Writes the twelve-digit UPC-A code (kind 10).
 */
public final class PackedEncoder extends LibraryWriter {

    public final int kind;

    public PackedEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.zxing.Writer library() {
        switch (kind) {
            case 10:
                return new com.google.zxing.oned.UPCAWriter();
            default:
                throw new IllegalArgumentException("No encoder of kind " + kind);
        }
    }
}
