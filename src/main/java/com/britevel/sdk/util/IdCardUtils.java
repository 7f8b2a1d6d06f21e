/*
 * Checks an ID number's form and birth date. An 18-character number must also end in the check
 * character picked from the weighted sum of its first 17 digits.
 */
package com.britevel.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验（GB 11643）：18 位号码校验出生日期和末位校验码，15 位旧号码校验出生日期。
 */
public final class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let a lowercase 'x' check character and stray spaces pass.
        String id = idCard.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            // A 15-digit number holds a two-digit year, so "19" is added in front to make the
            // yyyyMMdd date.
            return isValidBirthday("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!isValidBirthday(id.substring(6, 14))) {
            return false;
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be
        // CHECK_CODES[2], 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return id.charAt(17) == CHECK_CODES[sum % 11];
    }

    /**
     * yyyyMMdd, a real calendar day no later than today.
     */
    private static boolean isValidBirthday(String yyyyMMdd) {
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects impossible days such as 19990230. Future dates and years
            // before 1900 are rejected as well.
            return !birthday.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
