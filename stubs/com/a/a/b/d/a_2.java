// Stand-in for UIL's BaseImageDownloader under the obfuscated name the code uses; the universal-image-loader 1.9.5 class, honouring -Dafisha.baseUrl.
package com.a.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class a_2 extends BaseImageDownloader {
    public a_2(Context context) {
        super(context);
    }

    /** Every http(s) request, redirects included, goes through here. */
    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        return super.createConnection(rebase(url), extra);
    }

    /** With the system property afisha.baseUrl set, swaps scheme, host and port of url for it; path and query stay. */
    private static String rebase(String url) {
        String base = System.getProperty("afisha.baseUrl");
        int start = url.indexOf("://");
        if (base == null || base.isEmpty() || start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String rest = url.substring(end);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (rest.isEmpty() || rest.charAt(0) != '/' ? "/" + rest : rest);
    }
}
