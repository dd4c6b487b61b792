package ru.weltelor.android.utils.library.api.response;

/**
 * Запрос не выполнен: ответ не получен или не может быть прочитан.
 */
public class ResponseException extends Exception {

	public ResponseException(String message) {
		super(message);
	}
}
