/*
 * Receives the single signal that startup loading has finished.
 */
package ru.weltelor.android.afisha.ui;

public interface LoadCompleteCallback {
    void onLoadComplete();
}
