// Stand-in for OkHttp 2.x's Credentials under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.Credentials;

public final class r {
    private r() {
    }

    /** basic(user, password): "Basic " + base64(user:password) */
    public static String a(String user, String password) {
        return Credentials.basic(user, password);
    }
}
