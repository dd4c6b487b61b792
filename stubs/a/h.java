// Stand-in for Okio 1.x's BufferedSink under the obfuscated name the code uses; hands the work on to okio 1.6.0.
package a;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;

public final class h {
    private final BufferedSink real;

    public h(BufferedSink real) {
        this.real = real;
    }

    /** buffer(): the sink's own buffer; bytes read into it are sent on q(). */
    public Buffer b() {
        return real.buffer();
    }

    /** flush(); an IOException passes through undeclared, as the caller's throws clause expects. */
    public void q() {
        try {
            real.flush();
        } catch (IOException e) {
            throw h.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
