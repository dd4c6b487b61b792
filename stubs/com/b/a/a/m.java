// Stand-in for OkHttp 2.x's internal Util under the obfuscated name the code uses.
package com.b.a.a;

import java.io.Closeable;
import java.nio.charset.Charset;

public final class m {
    /** UTF-8 */
    public static final Charset c = Charset.forName("UTF-8");

    private m() {
    }

    /** closeQuietly(closeable): ignores null and checked exceptions. */
    public static void a(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
