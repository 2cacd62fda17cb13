package app.codec;

import java.util.Map;

import barcode.common.BitMatrix;
import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer;
import barcode.writer.WriterException;

/**
 * Writes Code 39 barcodes.
 */
public final class Code39Writer implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        return BitMatrix.encode(new com.google.zxing.oned.Code39Writer(), contents, format, width, height);
    }
}
