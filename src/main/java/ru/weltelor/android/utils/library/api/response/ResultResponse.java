package ru.weltelor.android.utils.library.api.response;

import com.b.a.am;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.json.SimpleJsonRequest;

/**
 * Ответ с кодом результата, тэгом и сообщением
 * 
 */
public class ResultResponse extends JsonResponse {
    /** Код результата */
    public long resultCode;
    /** Тэг */
    public String tag;
    /** Сообщение, сопровождающее результат */
    public String message;
    /**
     * Конструктор
     * 
     * @param response
     *        Ответ сервера
     */
    public ResultResponse(am response) {
        super(response);
    }

    /**
     * Конструктор
     * 
     * @param stream
     *        поток, связанный с телом ответа
     */
    @Deprecated
    public ResultResponse(InputStream stream) {
        super(stream);
    }
    /**
     * Получить данные в соответствии с протоколом запроса
     * 
     * @param request
     * @throws IOException
     * @throws JSONException
     */
    public final void readFromRequest(SimpleJsonRequest request) throws IOException,
            JSONException {
        // The body is parsed and closed first, and the three fields are copied only if parsing
        // succeeds. A repeat call re-parses the cached text.
        super.parseJson(request);
        resultCode = request.result;
        tag = request.tag;
        message = request.message;
    }
}
