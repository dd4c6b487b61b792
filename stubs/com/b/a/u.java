// Stand-in for OkHttp 2.x's Headers under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.Headers;

public final class u {
    final Headers real;

    u(Headers real) {
        this.real = real;
    }

    /** newBuilder() */
    public v a() {
        return new v(real.newBuilder());
    }
}
