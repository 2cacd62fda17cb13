/*
 * Returns a new ZXing Code 39 writer on each library call for LibraryWriter to use.
 */
package app.codec;

import barcode.common.LibraryWriter;

/**
 * Writes Code 39 barcodes.
 */
public final class Code39Writer extends LibraryWriter {

    @Override
    public com.google.zxing.Writer library() {
        return new com.google.zxing.oned.Code39Writer();
    }
}
