package ru.weltelor.android.utils.view;

import android.view.View;

/**
 * Установка фона view по идентификатору ресурса (те же помощники, что и
 * {@link ru.weltelor.android.utils.library.view.BackgroundUtils}).
 */
public final class ViewUtils extends ru.weltelor.android.utils.library.view.BackgroundUtils {

    private ViewUtils() {
    }

    /**
     * Ставит фон из ресурса (цвет или drawable).
     */
    public static void setBackground(View view, int resId) {
        setBackgroundResource(view, resId);
    }

    /**
     * Callers pass the theme's list selector (listChoiceBackgroundIndicator) here; it becomes the
     * item's background.
     */
    public static void applySpacing(View view, int resId) {
        setBackgroundResource(view, resId);
    }
}
