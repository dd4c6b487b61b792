/*
 * Declares a no-argument onError callback; ListErrorCallback implements it.
 */
package ru.weltelor.android.comments.library;

@SuppressWarnings("unused")
public interface ErrorCallback {
  void onError();
}
