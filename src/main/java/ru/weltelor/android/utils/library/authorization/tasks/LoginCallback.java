/*
 * Receives LoginTask's outcome: the auth data on success, otherwise a nonzero code.
 */
package ru.weltelor.android.utils.library.authorization.tasks;

import ru.weltelor.android.utils.library.authorization.storage.AuthData;

public interface LoginCallback {
    void onSuccess(AuthData pData);

    void onError(int pCode);
}
