// Stand-in for UIL's LruDiskCache under the obfuscated name the code uses; wraps the universal-image-loader 1.9.5 one.
package com.a.a.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.IOException;

public class h extends com.a.a.a.a.a_2 {
    public h(File cacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize) throws IOException {
        super(new LruDiskCache(cacheDir, fileNameGenerator, cacheMaxSize));
    }
}
