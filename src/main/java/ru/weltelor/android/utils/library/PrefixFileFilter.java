/*
 * Accepts only file names that begin with the CacheCleaner's prefix, which CacheCleaner.clearCache
 * uses to choose the cache files to delete.
 */
package ru.weltelor.android.utils.library;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Фильтр для очистки кэша
 */
final class PrefixFileFilter implements FilenameFilter {
    final CacheCleaner cacheCleaner;

    /**
     * Конструктор
     *
     * @param cacheCleaner очистщик кэша
     */
    PrefixFileFilter(CacheCleaner cacheCleaner) {
        this.cacheCleaner = cacheCleaner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // The prefix is read on every call, not copied at construction, so a later change to it
        // applies to the next listing.
        return filename.startsWith(cacheCleaner.prefix);
    }
}
