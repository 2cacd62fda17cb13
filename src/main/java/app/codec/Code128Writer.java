/*
 * Returns a new ZXing Code 128 writer on each library call for LibraryWriter to use.
 */
package app.codec;

import barcode.common.LibraryWriter;

/**
 * Writes Code 128 barcodes.
 */
public final class Code128Writer extends LibraryWriter {

    @Override
    public com.google.zxing.Writer library() {
        return new com.google.zxing.oned.Code128Writer();
    }
}
