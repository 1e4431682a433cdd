package cn.fentevel.aunt.common.utils;

import java.util.regex.Pattern;

public class Validations {

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean matchesPhoneNumber(String phone) {
        return Pattern.matches("1[3-9]\\d{9}", phone);
    }

    /** Letters and digits only; the length is checked by the callers. */
    public static boolean matchesPassword(String password) {
        return Pattern.matches("[A-Za-z0-9]+", password);
    }

    public static boolean checkEmail(String email) {
        return Pattern.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+", email);
    }
}
