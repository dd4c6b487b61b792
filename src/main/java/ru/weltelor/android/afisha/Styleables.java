package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.r29.R;

/**
 * Styleable arrays of the app's own views, read by index.
 */
public final class Styleables {
    /** 0 exclusive value, 1 separator, 2 select all if empty. */
    public static final int[] ListPreferenceMultiSelect = R.styleable.ListPreferenceMultiSelect;

    private Styleables() {
    }
}
