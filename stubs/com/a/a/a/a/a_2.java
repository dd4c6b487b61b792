// Stand-in for UIL's DiskCache under the obfuscated name the code uses; wraps a universal-image-loader 1.9.5 disk cache.
package com.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

public class a_2 {
    private final DiskCache cache;

    public a_2(DiskCache cache) {
        this.cache = cache;
    }

    /** clear() */
    public void a() {
        cache.clear();
    }

    /** The wrapped universal-image-loader disk cache. */
    public DiskCache uil() {
        return cache;
    }
}
