package util;

import java.util.regex.Pattern;

/**
 * The phone number check of the phone login screen: digits only, of the length the server's
 * config allows (the screen replaces the pattern with the configured range).
 */
public final class ImUserListPage {
    public static String phonePattern = "\\d{5,12}$";

    public static boolean isValidPhone(String phone) {
        return phone != null && Pattern.matches(phonePattern, phone);
    }
}
