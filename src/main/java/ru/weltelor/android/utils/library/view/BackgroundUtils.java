/*
 * Static helpers that set a view's background from a Drawable, through ViewCompat, or from a
 * resource id.
 */
package ru.weltelor.android.utils.library.view;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Установка фона view.
 */
public class BackgroundUtils {

    /**
     * Protected so the helper classes under other names can subclass it.
     */
    protected BackgroundUtils() {
    }

    public static void setBackground(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }

    public static void setBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }
}
