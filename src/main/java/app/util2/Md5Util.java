/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lower-case hex digits; md5Hex is the same call.
 */
package app.util2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of a string's UTF-8 bytes, as 32 lower-case hex digits. */
public class Md5Util {

    public static String md5(String text) {
        try {
            // String.valueOf turns null into "null", so md5(null) hashes those four characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking to 0..255 stops negative bytes from formatting as sign-extended hex.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hex(String text) {
        return md5(text);
    }
}
