/*
 * Treats null, empty and blank strings alike by trimming before checking the length.
 */
package com.dorvelix.uka.util;

public class StringUtils {

    /**
     * null, "" or only blanks.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
