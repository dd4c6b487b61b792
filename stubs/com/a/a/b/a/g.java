// Stand-in for UIL's LoadedFrom under the obfuscated name the code uses; constants in the order of universal-image-loader 1.9.5.
package com.a.a.b.a;

/** a NETWORK, b DISC_CACHE, c MEMORY_CACHE */
public enum g {
    a, b, c
}
