package ru.weltelor.android.utils.library.photo;

import android.support.annotation.StringRes;

/**
 * Receives errors of {@link PhotoPicker} as string resources.
 */
public interface ErrorListener {

    void showError(@StringRes int err);
}
