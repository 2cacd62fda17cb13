package app.config;

import barcode.common.LibraryWriter;

/**
 * Writes the two-dimensional codes picked by kind: 18 is Data Matrix, 20 is QR code.
 */
public final class TaskConfig extends LibraryWriter {

    public final int kind;

    public TaskConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.zxing.Writer library() {
        switch (kind) {
            case 18:
                return new com.google.zxing.datamatrix.DataMatrixWriter();
            case 20:
                return new com.google.zxing.qrcode.QRCodeWriter();
            default:
                throw new IllegalArgumentException("No writer of kind " + kind);
        }
    }
}
