/*
 * Receives the final error text that ErrorNotifier picks, in place of a toast.
 */
package ru.weltelor.android.afisha.app;

public interface ErrorCallback {
    void onError(String error);
}
