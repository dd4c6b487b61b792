/*
 * Loads a drawable resource, wraps it through DrawableCompat and applies a color state list as its
 * tint, so a single image can be recolored from a color resource.
 */
package ru.weltelor.android.utils.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Манипуляции с Drawable
 */
public final class DrawableUtils {
    /**
     * Возвращает Drawable с наложением эффекта tint.
     */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int resId, @ColorRes int colorResId) {
        Drawable originalDrawable = ContextCompat.getDrawable(context, resId);
        // Tinting is applied to the wrapper that DrawableCompat.wrap returns, so the support
        // library can tint it on older API levels as well.
        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);

        // A color state list lets the tint change with the view's state, for example when the view
        // is pressed or disabled.
        DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(context, colorResId));

        return wrappedDrawable;
    }
}
