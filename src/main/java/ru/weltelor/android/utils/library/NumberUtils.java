package ru.weltelor.android.utils.library;

/**
 * Работа с числами
 */
public final class NumberUtils {
    /**
     * Преобразование лонг в инт
     * @param b - лонг, который нужно скастать в инт
     * @return результат приведения лонга к инту, сохраняющий знак исходного лонга;
     * если лонг > макс. возможного размера инта, вернется макс. инт (2147483647);
     * если лонг < мин. возможного размера инта, вернется мин. инт (-2147483648)
     */
    public static int toInt(long b) {
        // Clamps instead of truncating. For example, 3000000000L gives 2147483647, where a plain
        // (int) cast would give -1294967296.
        if (b>Integer.MAX_VALUE) return Integer.MAX_VALUE;
        if (b<Integer.MIN_VALUE) return Integer.MIN_VALUE;
        return (int) b;
    }
}
