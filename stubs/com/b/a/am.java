// Stand-in for OkHttp 2.x's ResponseBody under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

public final class am {
    private final ResponseBody real;

    am(ResponseBody real) {
        this.real = real;
    }

    /** contentType(), or null */
    public aa a() {
        MediaType type = real.contentType();
        return type == null ? null : new aa(type);
    }

    /** byteStream(); an IOException from the real body passes through undeclared, as the callers expect. */
    public InputStream c() {
        try {
            return real.byteStream();
        } catch (IOException e) {
            throw am.<RuntimeException>rethrow(e);
        }
    }

    /** bytes() */
    public byte[] e() throws IOException {
        return real.bytes();
    }

    public void close() throws IOException {
        real.close();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
