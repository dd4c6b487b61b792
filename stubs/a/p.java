// Stand-in for Okio 1.x's Okio factory class under the obfuscated name the code uses; hands the work on to okio 1.6.0.
package a;

import java.io.File;
import java.io.FileNotFoundException;

import okio.Okio;

public final class p {
    private p() {
    }

    /** source(file) */
    public static z a(File file) throws FileNotFoundException {
        return new z(Okio.source(file));
    }
}
