package app.codec;

import java.util.Map;

import barcode.common.BitMatrix;
import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer;
import barcode.writer.WriterException;

/**
 * Writes Codabar barcodes.
 */
public final class CodaBarWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        return BitMatrix.encode(new com.google.zxing.oned.CodaBarWriter(), contents, format, width, height);
    }
}
