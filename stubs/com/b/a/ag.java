// Stand-in for OkHttp 2.x's Request under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.Request;

public final class ag {
    final Request real;

    ag(Request real) {
        this.real = real;
    }

    /** newBuilder() */
    public ah b() {
        return new ah(real);
    }
}
