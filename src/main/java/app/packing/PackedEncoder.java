package app.packing;

import java.util.Map;

import barcode.common.BitMatrix;
import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer;
import barcode.writer.WriterException;

/**
 * Writes the twelve-digit UPC-A code (kind 10).
 */
public final class PackedEncoder implements Writer {

    public final int kind;

    public PackedEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        if (kind != 10) {
            throw new IllegalArgumentException("No encoder of kind " + kind);
        }
        return BitMatrix.encode(new com.google.zxing.oned.UPCAWriter(), contents, format, width, height);
    }
}
