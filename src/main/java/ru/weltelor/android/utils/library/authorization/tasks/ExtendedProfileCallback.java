/*
 * Receives ExtendedProfileTask's result: the fetched profile, or a nonzero error code.
 */
package ru.weltelor.android.utils.library.authorization.tasks;

import ru.weltelor.android.utils.library.authorization.storage.ExtendedProfile;

public interface ExtendedProfileCallback {
    void onSuccess(ExtendedProfile pProfile);

    void onError(int pCode);
}
