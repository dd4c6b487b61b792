// Stand-in for UIL's ImageLoaderConfiguration.Builder under the obfuscated name the code uses; its fields feed a universal-image-loader 1.9.5 configuration.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.concurrent.Executor;

/** Fields in the declaration order of the real Builder, with its defaults. */
public class i {
    public Context b;
    public int c, d, e, f;
    public BitmapProcessor g;
    public Executor h_2, i;
    public boolean j, k;
    public int l = 3;
    public int m = 3;
    public boolean n;
    public QueueProcessingType o = QueueProcessingType.FIFO;
    public int p;
    public long q;
    public int r;
    public MemoryCache s;
    public com.a.a.a.a.a_2 t;
    public FileNameGenerator u;
    public ImageDownloader v;
    public ImageDecoder w;
    public d_2 x;
    public boolean y;

    public i(Context context) {
        b = context.getApplicationContext();
    }
}
