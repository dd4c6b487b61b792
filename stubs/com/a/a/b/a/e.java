// Stand-in for UIL's ImageScaleType under the obfuscated name the code uses; constants in the order of universal-image-loader 1.9.5.
package com.a.a.b.a;

/** a NONE, b NONE_SAFE, c IN_SAMPLE_POWER_OF_2, d IN_SAMPLE_INT, e EXACTLY, f EXACTLY_STRETCHED */
public enum e {
    a, b, c, d, e, f
}
