/*
 * Asks the input method manager to show or hide the soft keyboard for a view, and does nothing if
 * that service is unavailable.
 */
package ru.weltelor.android.utils.library;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Показ и скрытие экранной клавиатуры.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * SHOW_IMPLICIT marks the request as not made explicitly by the user.
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides by the view's window token, so any attached view of that window works. A null view
     * does nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
