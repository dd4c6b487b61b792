// Stand-in for OkHttp 2.x's Authenticator interface under the obfuscated name the code uses; ad adapts it to com.squareup.okhttp 2.7.5.
package com.b.a;

import java.io.IOException;
import java.net.Proxy;

public interface b {
    /** authenticate(proxy, response): the request to retry with, or null to give up. */
    ag a(Proxy proxy, ak response) throws IOException;

    /** authenticateProxy(proxy, response) */
    ag b(Proxy proxy, ak response) throws IOException;
}
