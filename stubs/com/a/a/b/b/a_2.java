// Stand-in for UIL's BaseImageDecoder under the obfuscated name the code uses; it is the universal-image-loader 1.9.5 class.
package com.a.a.b.b;

public class a_2 extends com.nostra13.universalimageloader.core.decode.BaseImageDecoder {
    public a_2(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
