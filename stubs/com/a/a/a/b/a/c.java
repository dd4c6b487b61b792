// Stand-in for UIL's LruMemoryCache under the obfuscated name the code uses; it is the universal-image-loader 1.9.5 class.
package com.a.a.a.b.a;

public class c extends com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache {
    public c(int maxSize) {
        super(maxSize);
    }
}
