package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.api.response.ResultResponse;

/**
 * Валидатор ответов сервиса приложений (info, files, feedback): проверка кода результата
 * выполняется {@link MccResponseValidator}.
 */
public final class ResponseValidator implements ru.weltelor.android.utils.library.api.ResponseValidator {
	private final MccResponseValidator checker = new MccResponseValidator();

	@Override
	public final boolean validate(ResultResponse response) throws StatusException {
		return checker.validate(response);
	}
}
