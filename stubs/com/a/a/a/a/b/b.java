// Stand-in for UIL's HashCodeFileNameGenerator under the obfuscated name the code uses; it is the universal-image-loader 1.9.5 class.
package com.a.a.a.a.b;

public class b extends com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator {
}
