/*
 * Returns a new ZXing EAN-13 writer on each library call for LibraryWriter to use.
 */
package app.codec;

import barcode.common.LibraryWriter;

/**
 * Writes EAN-13 barcodes.
 */
public final class EAN13Writer extends LibraryWriter {

    @Override
    public com.google.zxing.Writer library() {
        return new com.google.zxing.oned.EAN13Writer();
    }
}
