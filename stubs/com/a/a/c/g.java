// Stand-in for UIL's fuzzy memory-cache key comparator under the obfuscated name the code uses; hands the work on to universal-image-loader 1.9.5.
package com.a.a.c;

import java.util.Comparator;

public class g implements Comparator<String> {
    private final Comparator<String> real = com.nostra13.universalimageloader.utils.MemoryCacheUtils.createFuzzyKeyComparator();

    @Override
    public int compare(String key1, String key2) {
        return real.compare(key1, key2);
    }
}
