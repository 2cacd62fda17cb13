package app.codec;

import java.util.Map;

import barcode.common.BitMatrix;
import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer;
import barcode.writer.WriterException;

/**
 * Writes the eight-digit symbologies: kind 0 is EAN-8, kind 1 is UPC-E.
 */
public final class EightDigitWriter implements Writer {

    public final int kind;

    public EightDigitWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        com.google.zxing.Writer writer;
        switch (kind) {
            case 0:
                writer = new com.google.zxing.oned.EAN8Writer();
                break;
            case 1:
                writer = new com.google.zxing.oned.UPCEWriter();
                break;
            default:
                throw new IllegalArgumentException("No eight-digit writer of kind " + kind);
        }
        return BitMatrix.encode(writer, contents, format, width, height);
    }
}
