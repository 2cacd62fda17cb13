package app.codec;

import java.util.Map;

import barcode.common.BitMatrix;
import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer;
import barcode.writer.WriterException;

/**
 * Writes ITF (interleaved 2 of 5) barcodes.
 */
public final class ITFWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        return BitMatrix.encode(new com.google.zxing.oned.ITFWriter(), contents, format, width, height);
    }
}
