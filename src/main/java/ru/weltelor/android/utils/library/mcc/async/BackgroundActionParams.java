package ru.weltelor.android.utils.library.mcc.async;

import ru.weltelor.android.utils.library.mcc.config.ServicesLoader;

/**
 * This class holds request parameters for {@link BackgroundActionTask}.
 */
public final class BackgroundActionParams {
    /** ServicesLoader instance. */
    ServicesLoader service;
    /** BackgroundActionListener. */
    BackgroundActionListener listener;

    /**
     * Constructor.
     * @param service ServicesLoader instance.
     * @param listener BackgroundActionListener (maybe null).
     */
    public BackgroundActionParams(final ServicesLoader service,
            final BackgroundActionListener listener) {
        // Stored as given. A null service causes a NullPointerException in the task, and the task
        // does not catch it.
        this.service = service;
        this.listener = listener;
    }
}
