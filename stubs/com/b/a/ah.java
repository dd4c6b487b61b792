// Stand-in for OkHttp 2.x's Request.Builder under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

public class ah {
    /** Headers builder. */
    public v c;
    /** Tag (cancel key). */
    public Object e;

    private final Request.Builder real;

    public ah() {
        real = new Request.Builder();
        c = new v();
    }

    ah(Request request) {
        real = request.newBuilder();
        c = new v(request.headers().newBuilder());
        e = request.tag();
    }

    /** url(String) */
    public ah a(String url) {
        if (url == null) throw new IllegalArgumentException("url == null");
        real.url(rebase(url));
        return this;
    }

    /** header(name, value): replaces any header of that name. */
    public ah a(String name, String value) {
        c.c(name, value);
        return this;
    }

    /** method(method, body) */
    public ah a(String method, ai body) {
        real.method(method, body == null ? null : body.real());
        return this;
    }

    /** build() */
    public ag a() {
        return new ag(real.headers(c.a().real).tag(e).build());
    }

    /**
     * With the system property afisha.baseUrl set (e.g. http://127.0.0.1:8080), the scheme, host and port
     * of the URL are replaced with those of that base; path and query are kept. Unset: the URL is used as given.
     */
    private static String rebase(String url) {
        String base = System.getProperty("afisha.baseUrl");
        if (base == null || base.trim().isEmpty()) return url;
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl to = HttpUrl.parse(base.trim());
        if (to == null) throw new IllegalArgumentException("bad afisha.baseUrl: " + base);
        if (target == null) return url;
        return target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
