package ru.weltelor.android.utils.library;

import android.content.Context;

import java.io.File;

/**
 * Очистка кэша в Internal storage
 */
public final class CacheCleaner {
    /** Контекст приложения */
    private Context context;

    /** Префикс файлов, которые будут удалены */
    String prefix;

    /** Папка кэша; если null, используется {@code Context.getCacheDir()} */
    private File cacheDir;

    /**
     * Конструктор для очистки из {@code Context.getCacheDir()}
     *
     * @param context Контекст приложения
     * @param prefix Префикс файлов, которые будут удалены
     */
    public CacheCleaner(Context context, String prefix) {
        this.context = context;
        this.prefix = prefix;
        this.cacheDir = null;
    }

    /** @return Удалось ли удалить все файлы в папке кэша (если есть файлы, которые не получилось удалить, операция не удалась) */
    public boolean clearCache() {
        // The shown constructor leaves cacheDir null, so Context.getCacheDir() is used.
        File cacheDir = null == this.cacheDir? context.getCacheDir() : this.cacheDir;
        File[] files = cacheDir.listFiles(new PrefixFileFilter(this));
        boolean allDeleted = true;

        // One failed delete makes the result false, but the remaining files are still tried. When
        // nothing matches, the result is true.
        for (File file : files) {
            allDeleted &= file.delete();
        }

        return allDeleted;
    }
}
