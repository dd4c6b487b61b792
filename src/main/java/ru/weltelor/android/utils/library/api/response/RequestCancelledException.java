package ru.weltelor.android.utils.library.api.response;

/**
 * Запрос отменен пользователем (вызов отменен по тэгу до или во время чтения ответа).
 */
public final class RequestCancelledException extends ResponseException {

	public RequestCancelledException(String message) {
		super(message);
	}
}
