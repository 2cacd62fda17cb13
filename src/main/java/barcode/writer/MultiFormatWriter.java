/*
 * Chooses a concrete Writer from the ordinal of the requested BarcodeFormat and hands the whole
 * request to it. A fresh delegate is built on every call, so nothing is shared between encodes,
 * and contents, size and hints pass through untouched. Ordinals without a case are rejected before
 * any encoding starts.
 */
package barcode.writer;

import java.util.Map;

import app.codec.CodaBarWriter;
import app.codec.Code128Writer;
import app.codec.Code39Writer;
import app.codec.Code93Writer;
import app.codec.EAN13Writer;
import app.codec.EightDigitWriter;
import app.codec.ITFWriter;
import app.config.TaskConfig;
import app.encoding.CodeEncoder;
import app.packing.PackedEncoder;
import barcode.common.BitMatrix;

public final class MultiFormatWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat image, int width, int height, Map<EncodeHintType,?> hints)
      throws WriterException {

    Writer writer;
    // cases are the ordinals of the requested format
    switch (image.ordinal()) {
      // Some classes serve two ordinals with different constructor arguments: CodeEncoder takes 12
      // here and 16 for ordinal 10, TaskConfig takes 18 and 20, and EightDigitWriter takes 0 and
      // 1.
      case 0:
        writer = new CodeEncoder(12);
        break;
      case 1:
        writer = new CodaBarWriter();
        break;
      case 2:
        writer = new Code39Writer();
        break;
      case 3:
        writer = new Code93Writer();
        break;
      case 4:
        writer = new Code128Writer();
        break;
      case 5:
        writer = new TaskConfig(18);
        break;
      case 6:
        writer = new EightDigitWriter(0);
        break;
      case 7:
        writer = new EAN13Writer();
        break;
      case 8:
        writer = new ITFWriter();
        break;
      case 10:
        writer = new CodeEncoder(16);
        break;
      case 11:
        writer = new TaskConfig(20);
        break;
      case 14:
        writer = new PackedEncoder(10);
        break;
      case 15:
        writer = new EightDigitWriter(1);
        break;
      // Ordinals 9, 12 and 13, and any above 15, land here and throw an unchecked exception rather
      // than a WriterException.
      default:
        throw new IllegalArgumentException("No encoder available for format " + image);
    }
    return writer.encode(contents, image, width, height, hints);
  }

}
