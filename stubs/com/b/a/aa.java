// Stand-in for OkHttp 2.x's MediaType under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.MediaType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class aa {
    private static final Pattern CHARSET =
            Pattern.compile(";\\s*charset=(?:\"([^\"]*)\"|([^\\s;\"]+))", Pattern.CASE_INSENSITIVE);

    /** type, e.g. "multipart" */
    public final String a;
    /** charset parameter as written, or null */
    public final String b;

    final MediaType real;

    aa(MediaType real) {
        this.real = real;
        this.a = real.type();
        Matcher m = CHARSET.matcher(real.toString());
        this.b = m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    /** parse(String), or null if it is not a media type */
    public static aa a(String string) {
        MediaType type = MediaType.parse(string);
        return type == null ? null : new aa(type);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
