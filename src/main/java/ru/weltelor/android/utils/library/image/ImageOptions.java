package ru.weltelor.android.utils.library.image;

import android.content.Context;

import ru.weltelor.android.afisha.r29.R;

/**
 * Настройки загрузки локальных изображений: контекст и заглушка на время загрузки.
 */
public class ImageOptions {
    public final Context context;
    /** Заглушка, которую показывает {@link AsyncDrawable} до окончания загрузки */
    public int placeholderResId = R.drawable.gallery_placeholder;

    public ImageOptions(Context context) {
        this.context = context;
    }
}
