package ru.weltelor.android.utils.library;

/**
 * Правила работы с массивам
 */
public final class ArrayUtils {
    /**
     * Проверка всех значений массива на ноль
     * @param array Массив, который необходимо проверить
     * @return Результат проверки (false для пустого массива)
     */
    public static boolean allZero(int[] array) {
        boolean result = false;

        if (array.length > 0) {
            result = true;
            for (int value : array) {
                // Stops at the first non-zero value. A null array throws NullPointerException on
                // the length check.
                if (value != 0) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }
}
