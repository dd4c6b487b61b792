// Stand-in for Okio 1.x's Source under the obfuscated name the code uses; hands the work on to okio 1.6.0.
package a;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Source;

public final class z implements Closeable {
    private final Source real;

    z(Source real) {
        this.real = real;
    }

    /** read(sink, byteCount): bytes read, or -1 at the end. An IOException passes through undeclared. */
    public long a(Buffer sink, long byteCount) {
        try {
            return real.read(sink, byteCount);
        } catch (IOException e) {
            throw z.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public void close() throws IOException {
        real.close();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
