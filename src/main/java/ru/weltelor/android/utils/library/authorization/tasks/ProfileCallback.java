/*
 * Receives ProfileTask's result: the fetched profile, or a nonzero error code.
 */
package ru.weltelor.android.utils.library.authorization.tasks;

import ru.weltelor.android.utils.library.authorization.storage.Profile;

public interface ProfileCallback {
    void onSuccess(Profile pProfile);

    void onError(int pCode);
}
