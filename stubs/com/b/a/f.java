// Stand-in for OkHttp 2.x's Call under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.Call;

import java.io.IOException;

public class f {
    /** canceled flag, taken from the real call when execution ends. */
    public volatile boolean b_3;

    private final Call real;

    f(Call real) {
        this.real = real;
    }

    /** execute() */
    public ak a() throws IOException {
        try {
            return new ak(real.execute());
        } finally {
            b_3 = real.isCanceled();
        }
    }
}
