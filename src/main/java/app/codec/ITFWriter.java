/*
 * Returns a new ZXing ITF writer on each library call for LibraryWriter to use.
 */
package app.codec;

import barcode.common.LibraryWriter;

/**
 * Writes ITF (interleaved 2 of 5) barcodes.
 */
public final class ITFWriter extends LibraryWriter {

    @Override
    public com.google.zxing.Writer library() {
        return new com.google.zxing.oned.ITFWriter();
    }
}
