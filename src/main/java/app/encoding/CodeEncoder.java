package app.encoding;

import java.util.Map;

import barcode.common.BitMatrix;
import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer;
import barcode.writer.WriterException;

/**
 * Writes the stacked and matrix codes picked by kind: 12 is Aztec, 16 is PDF417.
 */
public final class CodeEncoder implements Writer {

    public final int kind;

    public CodeEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        com.google.zxing.Writer writer;
        switch (kind) {
            case 12:
                writer = new com.google.zxing.aztec.AztecWriter();
                break;
            case 16:
                writer = new com.google.zxing.pdf417.PDF417Writer();
                break;
            default:
                throw new IllegalArgumentException("No encoder of kind " + kind);
        }
        return BitMatrix.encode(writer, contents, format, width, height);
    }
}
