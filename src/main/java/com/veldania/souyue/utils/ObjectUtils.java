/*
 * Null-tolerant string checks, where null and "" are both empty, plus UTF-8 URL encoding.
 */
package com.veldania.souyue.utils;

import java.net.URLEncoder;

public final class ObjectUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** URL-encodes s as UTF-8; null gives "". */
    public static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, the input comes back unencoded instead of failing.
            return s;
        }
    }
}
