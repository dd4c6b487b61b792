package ru.weltelor.android.afisha.host;

import ru.weltelor.android.afisha.app.seances.LoaderResultListener;

/**
 * Activity that loads a venue for the fragments it hosts.
 */
public interface PlacesHost {
    /**
     * The listener receives the loaded venue; null detaches it.
     */
    void setResultListener(LoaderResultListener listener);

    void requestData();
}
