package ru.weltelor.android.afisha;

/**
 * Declares two constants, common_cat and comments_cat, in that order.
 */
public enum PreferenceCategory2 {
    common_cat,
    comments_cat
}
