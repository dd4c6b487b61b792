/*
 * Re-declares setChanged, which is protected in java.util, so FeedbackListener in this package can
 * flag a change before notifying.
 */
package ru.weltelor.android.utils.library.mcc.config;

import java.util.Observable;

/**
 * Наблюдатель событий.
 */
public final class FeedbackObservable extends Observable {

    final MccManager manager;

    public FeedbackObservable(MccManager owner) {
        manager = owner;
    }

    @Override
    protected final void setChanged() {
        super.setChanged();
    }
}
