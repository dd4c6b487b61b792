// Stand-in for OkHttp 2.x's OkHttpClient under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class ad {
    /** Timeouts in ms as the code labels them: w = connect, y = read, x = write (OkHttp default 10 s). */
    public int w = 10000;
    public int x = 10000;
    public int y = 10000;
    /** Cookie handler; null means the JVM default, as in OkHttp. */
    public CookieHandler k;
    /** Authenticator answering 401/407 challenges; null means none. */
    public b q;
    /** Dispatcher; {@code d.a()} is its executor. */
    public final t d;

    private final OkHttpClient client = new OkHttpClient();

    public ad() {
        d = new t(client.getDispatcher());
    }

    /** newCall: the fields are applied to the real client now; OkHttp snapshots them per call. */
    public f a(ag request) {
        synchronized (client) {
            client.setConnectTimeout(w, TimeUnit.MILLISECONDS);
            client.setReadTimeout(y, TimeUnit.MILLISECONDS);
            client.setWriteTimeout(x, TimeUnit.MILLISECONDS);
            client.setCookieHandler(k);
            client.setAuthenticator(q == null ? null : adapt(q));
            return new f(client.newCall(request.real));
        }
    }

    /** cancel(tag): cancels every running or queued call whose request has this tag. */
    public ad a(Object tag) {
        client.cancel(tag);
        return this;
    }

    private static Authenticator adapt(final b auth) {
        return new Authenticator() {
            @Override
            public Request authenticate(Proxy proxy, Response response) throws IOException {
                ag next = auth.a(proxy, new ak(response));
                return next == null ? null : next.real;
            }

            @Override
            public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
                ag next = auth.b(proxy, new ak(response));
                return next == null ? null : next.real;
            }
        };
    }
}
