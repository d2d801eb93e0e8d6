package com.lanravan.rabbitapp.utils;

import java.util.regex.Pattern;

public class RegexValidateUtil {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more.
     */
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number, e.g. "13812345678".
     */
    public static boolean checkCellphone(String cellphone) {
        // A null number is rejected instead of reaching the matcher.
        return cellphone != null && CELLPHONE.matcher(cellphone).matches();
    }
}
