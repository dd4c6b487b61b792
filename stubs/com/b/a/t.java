// Stand-in for OkHttp 2.x's Dispatcher (type of ad.d, not named by the code); hands the work on to com.squareup.okhttp 2.7.5.
package com.b.a;

import com.squareup.okhttp.Dispatcher;

import java.util.concurrent.ExecutorService;

public final class t {
    private final Dispatcher real;

    t(Dispatcher real) {
        this.real = real;
    }

    /** getExecutorService() */
    public ExecutorService a() {
        return real.getExecutorService();
    }
}
