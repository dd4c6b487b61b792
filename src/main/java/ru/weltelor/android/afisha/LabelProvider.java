package ru.weltelor.android.afisha;

/**
 * Turns any item into the label text that a popup row displays.
 */
interface LabelProvider {
    String format(Object obj);
}
