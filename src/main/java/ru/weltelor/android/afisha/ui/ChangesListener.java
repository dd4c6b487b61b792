/*
 * Implemented by host activities to receive ChangesFragment's next-button taps.
 */
package ru.weltelor.android.afisha.ui;

public interface ChangesListener {
    void onNextClicked();
}
