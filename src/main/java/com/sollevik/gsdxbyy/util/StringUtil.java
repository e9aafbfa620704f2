/*
 * Lenient string helpers: toInt turns any value into an int with 0 as the fallback, and isEmpty
 * treats null and whitespace-only text alike.
 */
package com.sollevik.gsdxbyy.util;

public class StringUtil {

    public static int toInt(Object obj) {
        try {
            // null goes through String.valueOf as the text null and yields 0, as does any
            // non-integer or out-of-int-range text; " 42 " gives 42.
            return Integer.parseInt(String.valueOf(obj).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
