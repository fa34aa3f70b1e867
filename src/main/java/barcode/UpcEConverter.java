package barcode;

/**
 * Expands UPC-E codes into their long form.
 */
public final class UpcEConverter extends UpcEBaseWriter {

    /**
     * Six-bit parity patterns, one per digit, in two rows.
     */
    public static final int[][] EXPANSION_TABLE = {
            {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
            {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
    };

    /**
     * Expands a UPC-E code, keeping its first character and, when present, the character at index 7.
     *
     * @param upc input UPC-E code
     * @return the expanded code
     */
    public static String expandUpcE(final String upc) {
        char[] segment = new char[6];
        // Copies characters 1 to 6; the input needs at least 7 characters, or this throws
        // StringIndexOutOfBoundsException.
        upc.getChars(1, 7, segment, 0);

        StringBuilder sb = new StringBuilder(12);
        sb.append(upc.charAt(0));

        char lastDigit = segment[5];

        // The sixth code digit chooses where the zeros are inserted. For "0123453", segment
        // "123453" gives "0" + "123" + "00000" + "45".
        switch (lastDigit) {
            case '0':
            case '1':
            case '2':
                // For last digit 0 to 2, "012", with digit '1', becomes "01" + "1" + "0000" +
                // "2"... i.e. two digits, the selector, four zeros, then three digits.
                sb.append(segment, 0, 2);
                sb.append(lastDigit);
                sb.append("0000");
                sb.append(segment, 2, 3);
                break;
            case '3':
                sb.append(segment, 0, 3);
                sb.append("00000");
                sb.append(segment, 3, 2);
                break;
            case '4':
                sb.append(segment, 0, 4);
                sb.append("00000");
                sb.append(segment[4]);
                break;
            // Last digits 5 to 9 keep the first five digits, add four zeros, then the last digit.
            default:
                sb.append(segment, 0, 5);
                sb.append("0000");
                sb.append(lastDigit);
                break;
        }

        // Index 7 is appended only when present, so a 7-character input yields 11 characters.
        if (upc.length() >= 8) {
            sb.append(upc.charAt(7));
        }
        return sb.toString();
    }
}
