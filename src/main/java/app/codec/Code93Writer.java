/*
 * Returns a new ZXing Code 93 writer on each library call for LibraryWriter to use.
 */
package app.codec;

import barcode.common.LibraryWriter;

/**
 * Writes Code 93 barcodes.
 */
public final class Code93Writer extends LibraryWriter {

    @Override
    public com.google.zxing.Writer library() {
        return new com.google.zxing.oned.Code93Writer();
    }
}
