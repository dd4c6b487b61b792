package ru.weltelor.android.utils.library;

/**
 * Общие проверки.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * @return true для null и пустой строки
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
