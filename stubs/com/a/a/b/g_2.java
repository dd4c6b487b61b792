// Stand-in for UIL's ImageLoaderConfiguration under the obfuscated name the code uses; builds the universal-image-loader 1.9.5 one.
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class g_2 {
    /** diskCache */
    public final com.a.a.a.a.a_2 o;
    final ImageLoaderConfiguration real;

    /**
     * The caller has already filled in every default (Builder.build() inlined), so the parts are handed
     * on as they are; executors only when they are custom (j, k), as the real build() makes the same defaults.
     */
    public g_2(i builder, byte unused) {
        o = builder.t;
        ImageLoaderConfiguration.Builder real = new ImageLoaderConfiguration.Builder(builder.b)
                .memoryCacheExtraOptions(builder.c, builder.d)
                .diskCacheExtraOptions(builder.e, builder.f, builder.g)
                .threadPoolSize(builder.l)
                .threadPriority(builder.m)
                .tasksProcessingOrder(builder.o)
                .memoryCache(builder.s)
                .diskCache(builder.t.uil())
                .imageDownloader(builder.v)
                .imageDecoder(builder.w)
                .defaultDisplayImageOptions(builder.x.real);
        if (builder.j) {
            real.taskExecutor(builder.h_2);
        }
        if (builder.k) {
            real.taskExecutorForCachedImages(builder.i);
        }
        if (builder.y) {
            real.writeDebugLogs();
        }
        this.real = real.build();
    }
}
