/*
 * Supplies an Authorization header built from the username and password when the OkHTTP client
 * calls it with a response. ApiRequest.applyAuth installs it only when the client has none yet and
 * both values are non-empty.
 */
package ru.weltelor.android.utils.library.api.request;

import com.b.a.ag;
import com.b.a.ak;
import com.b.a.r;

import java.net.Proxy;

import ru.weltelor.android.utils.library.StringUtils;

/**
 * Авторизация по логину и паролю
 * 
 */
final class BasicAuthenticator implements com.b.a.b {
    // ----------------------------------------------------------------------------------------Fields
    /**
     * Имя пользователя
     */
    private String username = "";
    /**
     * Пароль пользователя
     */
    private String password = "";

    // ----------------------------------------------------------------------------------Constructors

    /**
     * @param username
     *        Имя пользователя
     * @param password
     *        Пароль пользователя
     */
    public BasicAuthenticator(String username, String password) {
        this.username = username;
        this.password = password;
    }

    // --------------------------------------------------------------------------------------Methods

    @Override
    public final ag a(Proxy proxy, ak response) {
        // A null or empty username or password yields null instead of a request, so no credentials
        // are sent.
        if (!StringUtils.isNullOrEmpty(username) && !StringUtils.isNullOrEmpty(password)) {
            String credential = r.a(username, password);
            // The returned request carries the credential under the "Authorization" header name.
            return response.a.b()
                    .a("Authorization", credential)
                    .a();
        }
        return null;
    }

    /**
     * The second override returns null for every input.
     */
    @Override
    public final ag b(Proxy proxy, ak response) {
        return null;
    }
}
