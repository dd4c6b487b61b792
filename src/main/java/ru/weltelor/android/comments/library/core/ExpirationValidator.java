/*
 * Decides freshness per key: author entries use the store's authorsMaxAge and object id entries
 * use objectIdsMaxAge. Any other key reports not set.
 */
package ru.weltelor.android.comments.library.core;

import ru.weltelor.android.utils.library.common.DateStateStorage;

final class ExpirationValidator extends DateStateStorage {
    final CommentsStore store;

    ExpirationValidator(final CommentsStore store) {
        super(store);
        this.store = store;
    }

    @Override
    public boolean isDateSet(final String key, final String name) {
        // Compared against the keys for the running platform version, so entries under the other
        // version's key report not set.
        if (key.equals(CommentsStore.getAuthorsKey())) {
            return isFresh(key, name, store.authorsMaxAge);
        } else if (key.equals(CommentsStore.getObjectIdsKey())) {
            return isFresh(key, name, store.objectIdsMaxAge);
        }
        return false;
    }
}
