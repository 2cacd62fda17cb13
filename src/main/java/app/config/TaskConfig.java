package app.config;

import java.util.Map;

import barcode.common.BitMatrix;
import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer;
import barcode.writer.WriterException;

/**
 * Writes the two-dimensional codes picked by kind: 18 is Data Matrix, 20 is QR code.
 */
public final class TaskConfig implements Writer {

    public final int kind;

    public TaskConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        com.google.zxing.Writer writer;
        switch (kind) {
            case 18:
                writer = new com.google.zxing.datamatrix.DataMatrixWriter();
                break;
            case 20:
                writer = new com.google.zxing.qrcode.QRCodeWriter();
                break;
            default:
                throw new IllegalArgumentException("No writer of kind " + kind);
        }
        return BitMatrix.encode(writer, contents, format, width, height);
    }
}
