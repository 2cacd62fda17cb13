/*
 * Returns a new ZXing Codabar writer on each library call for LibraryWriter to use.
 */
package app.codec;

import barcode.common.LibraryWriter;

/**
 * Writes Codabar barcodes.
 */
public final class CodaBarWriter extends LibraryWriter {

    @Override
    public com.google.zxing.Writer library() {
        return new com.google.zxing.oned.CodaBarWriter();
    }
}
