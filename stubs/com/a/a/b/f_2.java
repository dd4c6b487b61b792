// Stand-in for UIL's ImageLoader under the obfuscated name the code uses; hands the work on to universal-image-loader 1.9.5.
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class f_2 {
    private static volatile f_2 instance;

    /** configuration */
    public g_2 b;

    /** getInstance() */
    public static f_2 a() {
        if (instance == null) {
            synchronized (f_2.class) {
                if (instance == null) {
                    instance = new f_2();
                }
            }
        }
        return instance;
    }

    /** init(configuration); like the real one, a second call keeps the first configuration. */
    public synchronized void a(g_2 configuration) {
        ImageLoader.getInstance().init(configuration.real);
        if (b == null) {
            b = configuration;
        }
    }

    /** checkConfiguration() */
    public void b() {
        if (b == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
    }

    /** displayImage(uri, imageView, options) */
    public void a(String uri, ImageView imageView, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options == null ? null : options.real);
    }

    /** displayImage(uri, imageView, options, listener); com.a.a.b.f.c is such a listener. */
    public void a(String uri, ImageView imageView, d_2 options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options == null ? null : options.real, listener);
    }
}
