// Stand-in for OkHttp 2.x's MultipartBuilder under the obfuscated name the code uses; the body itself is built by com.squareup.okhttp 2.7.5 (see ac).
package com.b.a;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MultipartBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ab {
    /** FORM: multipart/form-data */
    public static final aa e = new aa(MultipartBuilder.FORM);

    /** boundary */
    public String f = UUID.randomUUID().toString();
    /** type, multipart/mixed unless set */
    public aa g = new aa(MultipartBuilder.MIXED);
    /** part headers */
    public final List<u> h = new ArrayList<u>();
    /** part bodies */
    public final List<ai> i = new ArrayList<ai>();

    /** addFormDataPart(name, filename, body); filename may be null. */
    public ab a(String name, String filename, ai body) {
        if (name == null) throw new NullPointerException("name == null");
        if (body == null) throw new NullPointerException("body == null");
        StringBuilder disposition = new StringBuilder("form-data; name=");
        quoted(disposition, name);
        if (filename != null) {
            disposition.append("; filename=");
            quoted(disposition, filename);
        }
        h.add(new u(Headers.of("Content-Disposition", disposition.toString())));
        i.add(body);
        return this;
    }

    private static void quoted(StringBuilder out, String s) {
        out.append('"');
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '\n') out.append("%0A");
            else if (c == '\r') out.append("%0D");
            else if (c == '"') out.append("%22");
            else out.append(c);
        }
        out.append('"');
    }
}
