/*
 * decodeCode keeps the first character and rearranges body characters 1 to 6 around a run of zeros
 * chosen by the sixth body character. It copies an eighth character when one is present.
 */
package app.codec;

public final class CodeFormatter extends CodeReader {

    public static final int[][] CODE_TABLES = {
            {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
            {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
    };

    /**
     * Expands a short code into its full form, zero-padded according to its last body digit.
     */
    public static String decodeCode(String raw) {
        char[] body = new char[6];
        // Copies raw characters 1 through 6; a raw string shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        raw.getChars(1, 7, body, 0);

        StringBuilder result = new StringBuilder(12);
        result.append(raw.charAt(0));

        // Each branch emits ten body characters. For example, body 123450 gives 12, 0, 0000, 345,
        // so raw X1234503 becomes X12000003453.
        switch (body[5]) {
            case '0':
            case '1':
            case '2':
                result.append(body, 0, 2);
                result.append(body[5]);
                result.append("0000");
                result.append(body, 2, 3);
                break;
            case '3':
                result.append(body, 0, 3);
                result.append("00000");
                result.append(body, 3, 2);
                break;
            case '4':
                result.append(body, 0, 4);
                result.append("00000");
                result.append(body[4]);
                break;
            // Any character other than 0 to 4 lands here, keeping five body characters and moving
            // the last one after four zeros.
            default:
                result.append(body, 0, 5);
                result.append("0000");
                result.append(body[5]);
                break;
        }

        if (raw.length() >= 8) {
            result.append(raw.charAt(7));
        }
        return result.toString();
    }
}
