// Stand-in for UIL's WeakMemoryCache under the obfuscated name the code uses; it is the universal-image-loader 1.9.5 class.
package com.a.a.a.b.a;

public class b extends com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache {
}
