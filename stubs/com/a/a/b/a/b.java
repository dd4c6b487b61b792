// Stand-in for UIL's FailReason under the obfuscated name the code uses; carries the universal-image-loader 1.9.5 fail reason.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b extends FailReason {
    public b(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
