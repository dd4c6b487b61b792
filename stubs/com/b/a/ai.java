// Stand-in for OkHttp 2.x's RequestBody under the obfuscated name the code uses; hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import a.h;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;

public abstract class ai {
    /** contentType() */
    public abstract aa a();

    /** contentLength(); -1 if unknown */
    public long b() throws IOException {
        return -1L;
    }

    /** writeTo(sink) */
    public abstract void a(h sink) throws IOException;

    /** create(contentType, content) */
    public static ai a(aa type, String content) {
        return new Wrapped(RequestBody.create(type == null ? null : type.real, content));
    }

    /** The real body that is sent: by default an adapter calling this body's a()/b()/a(h). */
    RequestBody real() {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                aa type = ai.this.a();
                return type == null ? null : type.real;
            }

            @Override
            public long contentLength() throws IOException {
                return ai.this.b();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                ai.this.a(new h(sink));
            }
        };
    }

    /** A body that is a real OkHttp body. */
    static class Wrapped extends ai {
        private final RequestBody body;

        Wrapped(RequestBody body) {
            this.body = body;
        }

        @Override
        public aa a() {
            MediaType type = body.contentType();
            return type == null ? null : new aa(type);
        }

        @Override
        public long b() throws IOException {
            return body.contentLength();
        }

        @Override
        public void a(h sink) throws IOException {
            body.writeTo(sink.b());
            sink.q();
        }

        @Override
        RequestBody real() {
            return body;
        }
    }
}
