// Stand-in for OkHttp 2.x's Headers.Builder under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.Headers;

public final class v {
    private final Headers.Builder real;

    public v() {
        this(new Headers.Builder());
    }

    v(Headers.Builder real) {
        this.real = real;
    }

    /** set(name, value): replaces any header of that name. */
    public v c(String name, String value) {
        real.set(name, value);
        return this;
    }

    /** build() */
    public u a() {
        return new u(real.build());
    }
}
