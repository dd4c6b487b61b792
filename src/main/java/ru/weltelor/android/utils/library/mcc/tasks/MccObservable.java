package ru.weltelor.android.utils.library.mcc.tasks;

import java.util.Observable;

/**
 * Observable of MCC requests; observers receive an {@link MccResult}.
 */
public class MccObservable extends Observable {

    /**
     * Widened so that the owner can mark a change before notifying.
     */
    @Override
    public void setChanged() {
        super.setChanged();
    }
}
