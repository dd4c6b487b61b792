package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.mcc.api.ResultCode;

/**
 * Исключение, выбрасываемое при ошибке получения статуса ответа сервера.
 */
public final class StatusException extends Exception {

    /**
     * Ответ сервера.
     */
    public ResultCode response;

    /**
     * Текст ошибки с сервера.
     */
    private String errorText;

    public StatusException(ResultCode response, String text) {
        // The message has the form "Status is <code> and error text is '<text>'". The response
        // must be non-null because its code is read here.
        super("Status is " + response.code + " and error text is '" + text + "'");
        this.response = response;
        this.errorText = text;
    }
}
