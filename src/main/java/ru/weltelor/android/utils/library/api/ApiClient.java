package ru.weltelor.android.utils.library.api;

import com.b.a.ad;

/**
 * Общий клиент API, который создает приложение. Все поведение - в {@link ApiRequest};
 * {@link #withValidator(ResponseValidator)} возвращает копию этого же объекта.
 */
public class ApiClient extends ApiRequest {

	public ApiClient(ad client, ResponseValidator validator, String userAgent) {
		super(client, validator, userAgent);
	}

	public ApiClient(ResponseValidator validator) {
		super(validator);
	}
}
