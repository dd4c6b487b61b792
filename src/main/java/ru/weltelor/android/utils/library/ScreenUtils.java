package ru.weltelor.android.utils.library;

import android.app.Activity;
import android.graphics.Point;

/**
 * Размеры экрана.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * @return ширина (x) и высота (y) экрана в пикселях
     */
    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
