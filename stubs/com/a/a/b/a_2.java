// Stand-in for UIL's DefaultConfigurationFactory under the obfuscated name the code uses; hands the work on to universal-image-loader 1.9.5.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;

public class a_2 {
    /** createExecutor(threadPoolSize, threadPriority, tasksProcessingType) */
    public static Executor a(int threadPoolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
        return DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
    }

    /** createDiskCache(context, diskCacheFileNameGenerator, diskCacheSize, diskCacheFileCount) */
    public static com.a.a.a.a.a_2 a(Context context, FileNameGenerator fileNameGenerator, long diskCacheSize, int diskCacheFileCount) {
        return new com.a.a.a.a.a_2(DefaultConfigurationFactory.createDiskCache(context, fileNameGenerator, diskCacheSize, diskCacheFileCount));
    }
}
