/*
 * Callbacks for changes to the comment font typeface and font size preferences.
 */
package ru.weltelor.android.afisha.app;

/**
 * Изменение настроек комментариев.
 */
public interface CommentSettingsListener {
    void onTypefaceChanged();

    void onFontSizeChanged();
}
