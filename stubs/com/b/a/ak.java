// Stand-in for OkHttp 2.x's Response under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.Response;

public final class ak {
    /** request */
    public final ag a;
    /** status code */
    public final int c;
    /** headers */
    public final u f;
    /** body (null if the real response has none) */
    public final am g;

    ak(Response real) {
        a = new ag(real.request());
        c = real.code();
        f = new u(real.headers());
        g = real.body() == null ? null : new am(real.body());
    }
}
