package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public abstract class OneDimensionalWriter implements Writer {

    /**
     * @param target      encode black/white pattern into this array
     * @param pos         position to start encoding at in {@code target}
     * @param pattern     lengths of black/white runs to encode
     * @param startColor  starting color - false for white, true for black
     * @return the number of elements added to target.
     */
    public static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
        // The return value is the sum of all run lengths, which is also how far pos advanced. For
        // runs {1,1,2}, 4 cells are written and 4 is returned.
        int width = 0;
        for (int len : pattern) {
            for (int j = 0; j < len; j++) {
                // The caller must size target so that pos plus the sum of the pattern fits;
                // otherwise this throws ArrayIndexOutOfBoundsException.
                target[pos++] = startColor;
            }
            width += len;
            startColor = !startColor; // flip
        }
        return width;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        // Empty contents are rejected before any subclass encoding runs.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        // Try to get the required margin from our hints map
        int margin = getDefaultMargin();
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            // The hint value is read through toString(), so both Integer and String values work;
            // non-numeric text throws NumberFormatException.
            margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }

        boolean[] code = encodeToBits(contents);

        // Compute width and ensure at least defaultWidth (200)
        int codeWidth = code.length + margin;
        // Width is at least 200 pixels. For a 95-module code with margin 9, codeWidth is 104,
        // width is 200 and scaleX is 1.
        int width = Math.max(200, codeWidth);
        int height = Math.max(1, 200);

        // Integer division, so a codeWidth above 100 gives a scale of 1 and the code is not
        // stretched to fill the width.
        int scaleX = width / codeWidth;

        // Calculate left padding so code is centered in the final width
        int leftPadding = (width - code.length * scaleX) / 2;

        BitMatrix output = new BitMatrix(width, height);
        int outputX = leftPadding;
        // Each true module becomes a full-height black column scaleX pixels wide.
        for (int inputX = 0; inputX < code.length; inputX++, outputX += scaleX) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, scaleX, height);
            }
        }
        return output;
    }

    /**
     * Encode the contents to boolean array expression of one-dimensional barcode.
     */
    public abstract boolean[] encodeToBits(String contents);

    /**
     * Get the default margin
     *
     * @return The micro-cell (pixel) width of the required margin around the barcode
     */
    public int getDefaultMargin() {
        // This margin counts in modules, and encode adds it to the code length before scaling.
        return 10;
    }
}
