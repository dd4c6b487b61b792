package ru.weltelor.android.utils.library.api.request;

import android.net.Uri;
import android.support.v4.util.Pair;

import com.b.a.aa;
import com.b.a.ab;
import com.b.a.ac;
import com.b.a.ad;
import com.b.a.ag;
import com.b.a.ah;
import com.b.a.ai;
import com.b.a.ak;
import com.b.a.am;
import com.b.a.f;
import com.b.a.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ru.weltelor.android.utils.library.StringUtils;
import ru.weltelor.android.utils.library.api.HttpClientFactory;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

/**
 * Базовый класс с общим функционалом для API запросов
 */
public abstract class ApiRequest {
    /** Базовый URL */
    public String url = "";
    /** Тэг */
    public Object tag = null;
    /**
     * Имя пользователя для basic-авторизации
     */
    public String username = "";
    /**
     * Пароль для basic-авторизации
     */
    public String password = "";
    /**
     * Количество повторных попыток выполнения запроса
     */
    public int maxRetries = 0;
    /** Метод запроса: 1 - POST, иначе GET */
    public int method = 0;
    /** Заголовки запроса */
    private v client = new v();
    /** Список параметров запроса */
    public List queryParams = new ArrayList<>();
    /** Список полей формы отправки */
    public List formFields = new ArrayList<>();
    /** Загружаемый файл */
    public FileUpload fileUpload = null;
    /** HTTP клиент OkHTTP */
    public ad request;
    /** Должно ли быть закрыто соединение в случае, если {@code call} был отменен ({@code call.cancelled = true}, но {@code call.execute} вернул результат */
    private boolean closeOnCancel = true;
    /**
     * Присоединить к адресу параметры запроса
     * 
     * @param url
     * @param param
     *        Параметры в формате {@code param = [key = String, value = String]}
     * @return
     */
    public static String appendQuery(String url, List param) {
        StringBuilder path = new StringBuilder();
        path.append(url);
        String query = buildQuery(param);
        if (!StringUtils.isNullOrEmpty(query)) {
            if (url.indexOf("?") > 0) {
                path.append("&");
            } else {
                path.append("?");
            }
        }
        path.append(query);
        return path.toString();
    }
    /**
     * Построить {@code query} на основе параметров
     * 
     * @param param
     *        Параметры в формате {@code param = [key = String, value = String]}
     * @return
     */
    public static String buildQuery(List param) {
        // Returns "" for a null or empty list. Each element must be a Pair of Strings. Values go
        // through Uri.encode but keys go in raw, so keys must already be URL-safe. Order and
        // duplicates are kept.
        StringBuilder path = new StringBuilder();
        if (param != null) {
            if (param.size() > 0) {
                int len = param.size();
                for (int i = 0; i < len; i++) {
                    final Pair p = (Pair) param.get(i);
                    path.append((String) p.first).append("=").append(Uri.encode((String) p.second));
                    if (i < len - 1) {
                        path.append("&");
                    }
                }
            }
        }
        return path.toString();
    }
    /**
     * Сформировать запрос с телом для формы с {@code enctype=multipart/form-data}
     * 
     * @param listener
     *        Обработчик прогресса отправки
     * @return Сформированный запрос
     */
    public final ag buildMultipart(final ProgressListener listener) {
        // Form fields are added first, in list order, and the file part comes last.
        ab body = new ab();
        // Тип тела: multipart/form-data
        aa type = ab.e;
        if (type == null) {
            throw new NullPointerException("type == null");
        }
        if (!type.a.equals("multipart")) {
            throw new IllegalArgumentException("multipart != " + type);
        }
        body.g = type;

        if (formFields != null) {
            for (Object f : formFields) {
                Pair field = (Pair) f;
                body.a((String) field.first, (String) null, ai.a(
                        null, (String) field.second));
            }
        }

        if (fileUpload != null) {
            // The file part takes the file's own name as filename and reports send progress to
            // listener, which may be null.
            body.a(fileUpload.fieldName, fileUpload.file.getName(), new ProgressRequestBody(aa
                    .a(fileUpload.mimeType), fileUpload.file, listener));
        }

        // The query string goes into the URL even for this POST. Form fields travel only in the
        // body.
        ah req = createRequest(appendQuery(url, queryParams));
        // With no form fields and no file there is no part at all, and that is rejected here.
        if (body.h.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        return req.a("POST",
                new ac(body.g, body.f, body.h, body.i)).a();
    }
    /**
     * Сформировать запрос
     * 
     * @param url
     * @return
     */
    public final ah createRequest(String url) {
        // Each call starts a new builder for url and attaches the tag.
        ah r = new ah().a(url);
        r.c = client.a().a();
        r.e = tag;
        return r;
    }
    /**
     * Выполнить запрос
     * 
     * @param request
     * @return
     * @throws IOException
     * @throws JSONException
     * @throws RequestCancelledException
     */
    public final ResponseMetadata executeRequest(ag request) throws IOException, JSONException,
            RequestCancelledException {
        ak response = null;
        // The client must be set first, normally by applyAuth. While request is still null this
        // throws NullPointerException.
        f call = this.request.a(request);
        try {
            response = call.a();
        } catch (IOException e) {
            // called from cancel
            // validate expected cancellation
            if (call.b_3) {
                throw new RequestCancelledException("Request is cancelled by user");
            }
            throw e;
        }
        ResponseMetadata metadata;
        // A cancelled call can still complete. While closeOnCancel is set, the body is then closed
        // and the result dropped instead of parsed.
        if (call.b_3) {
            // Client called cancel before response analysis.
            // Just ensure that response is really closed
            if (closeOnCancel) {
                if (response.g != null) {
                    response.g.close();
                }
                throw new RequestCancelledException("Response reading is cancelled by user");
            }
        }
        // Status code and headers are set only after parsing, so parseResponse cannot read them
        // from the metadata.
        boolean parsed = false;
        try {
            metadata = parseResponse(response.g);
            parsed = true;
        } finally {
            if (!parsed && response.g != null) {
                response.g.close();
            }
        }
        // The default parseResponse returns null, so without an override every call ends here. The
        // body is closed and null is returned, which callers must handle.
        if (metadata == null) {
            response.g.c();
            metadata = null;
            response.g.close();
            return metadata;
        }

        metadata.setStatusCode(response.c);
        metadata.setHeaders(response.f);

        return metadata;
    }
    /**
     * Разобрать ответ с сервера
     * 
     * @param data
     * @return {@code null}, если не переопределено
     * @throws IOException
     * @throws JSONException
     */
    protected ResponseMetadata parseResponse(am data) throws IOException,
            JSONException {
        return null;
    }
    /**
     * Применить авторизацию
     */
    public final void applyAuth() {
        // The client is created once and reused by every later executeRequest.
        if (request == null) {
            request = HttpClientFactory.createClient();
        }

        // An authenticator is installed only once, and only when both credentials are non-empty.
        // Changing username or password later does not affect the installed one.
        if (request.q == null && !StringUtils.isNullOrEmpty(username)
                && !StringUtils.isNullOrEmpty(password)) {
            request.q = new BasicAuthenticator(username, password);
        }
    }
    /**
     * Добавить параметр запроса (GET)
     * 
     * @param key
     * @param value
     */
    public final void addQueryParam(String key, String value) {
        // Duplicates are kept and sent in insertion order.
        Pair param = new Pair(key, value);
        queryParams.add(param);
    }
    /**
     * Добавить поле формы (POST)
     * 
     * @param key
     * @param value
     */
    public final void addFormField(String key, String value) {
        Pair field = new Pair(key, value);
        formFields.add(field);
        // form fields are sent only in a POST body
        method = 1;
    }
    /**
     * Добавить заголовок запроса
     * 
     * @param key
     * @param value
     */
    public final void addHeader(String key, String value) {
        client.c(key, value);
    }
}
