package ru.weltelor.android.utils.library.api.response;

import com.b.a.a.m;
import com.b.a.aa;
import com.b.a.am;
import com.b.a.u;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Wraps one server response, read from either an OkHTTP response or a raw stream. The body text is
 * cached after the first read.
 */
public abstract class BaseResponse implements ResponseMetadata {
    /** Поток с ответом сервера */
    private InputStream stream;
    /** Ссылка на ответ сервера OkHTTP */
    am response;
    /**
     * Ответ в виде текстовой переменной
     */
    private String body;
    /** Закрыт ли ответ */
    private boolean closed = false;
    /** Код ответа */
    public int statusCode;
    /** Заголовки ответа */
    private u headers;

    /**
     * Конструктор
     * 
     * @param response
     *        Ответ сервера в пакете OkHTTP
     */
    public BaseResponse(am response) {
        this.response = response;
    }

    /**
     * Конструктор
     * 
     * 
     * @param stream
     *        Ответ сервера в виде входящего потока
     */
    @Deprecated
    protected BaseResponse(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void setStatusCode(int statusCode) {
        BaseResponse.this.statusCode = statusCode;
    }

    @Override
    public final void setHeaders(u headers) {
        BaseResponse.this.headers = headers;
    }
    /**
     * Прочитать тело ответа в виде строки
     * 
     * @return Тело ответа в виде строки
     * @throws IOException
     */
    public final String readBody() throws IOException {
        // The text is cached, so later calls return it even after closeQuietly.
        if (body == null) {
            if (response != null) { // priority is OkHTTP-type Response
                am r = response;
                byte[] bytes = r.e();
                aa mediaType = r.a();
                // Uses the charset named in the media type, or else a fixed fallback. An unknown
                // charset name makes Charset.forName throw.
                body = new String(bytes, (mediaType != null
                        && mediaType.b != null ? Charset.forName(mediaType.b) : m.c)
                        .name());
            } else if (stream != null) {
                body = readInputStream(stream);
            } else {
                // With neither source present, the body is the empty string, not null.
                body = "";
            }
        }
        return body;
    }
    /**
     * Читает входящий поток информации в виде строки
     * 
     * @param stream
     * @return Тело ответа
     * @throws IOException
     */
    private String readInputStream(InputStream stream) throws IOException {
        // Uses the platform default charset and drops line breaks, so "a\nb" becomes "ab".
        InputStreamReader sr = new InputStreamReader(stream);
        BufferedReader re = new BufferedReader(sr);
        String line;
        StringBuilder buffer = new StringBuilder();
        while ((line = re.readLine()) != null) {
            buffer.append(line);
        }
        return buffer.toString();
    }
    /**
     * Закрыть поток данных с сервера
     */
    protected final void closeQuietly() {
        try {
            // closed is set only after both closes succeed. After an IOException, a later call
            // tries again.
            if (!closed) {
                if (response != null) {
                    response.close();
                }
                if (stream != null) {
                    stream.close();
                }
                closed = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
