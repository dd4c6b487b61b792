/*
 * Receives the running count of bytes that ProgressRequestBody has written.
 */
package ru.weltelor.android.utils.library.api.request;

/**
 * Интерфейс обработчика прогресса
 */
public interface ProgressListener {
	void onProgress(long progress);
}
