/*
 * Encodes UPC-A by putting a 0 in front of the contents and passing the result to an EAN-13 writer
 * as EAN_13. Asking for any other format throws IllegalArgumentException.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public final class UpcAWriter implements Writer {

    public final Ean13Writer subWriter = new Ean13Writer();

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // The prefix adds one digit. For example, an 11-digit input reaches the EAN-13 writer as
        // 12 digits.
        return subWriter.encode("0" + contents, BarcodeFormat.EAN_13, hints);
    }
}
