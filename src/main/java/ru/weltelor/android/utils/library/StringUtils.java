/*
 * Tests for null or zero length; a string of spaces counts as non-empty.
 */
package ru.weltelor.android.utils.library;

@SuppressWarnings("UnusedDeclaration")
public final class StringUtils {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
