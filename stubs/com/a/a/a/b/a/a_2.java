// Stand-in for UIL's FuzzyKeyMemoryCache under the obfuscated name the code uses; it is the universal-image-loader 1.9.5 class.
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Comparator;

public class a_2 extends com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache {
    public a_2(MemoryCache cache, Comparator<String> keyComparator) {
        super(cache, keyComparator);
    }
}
