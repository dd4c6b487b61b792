/*
 * Gets a TypesLoader result: types sorted by sortKey, or a nonzero error code.
 */
package ru.weltelor.android.afisha.app.catalog.tasks;

import java.util.List;

import ru.weltelor.android.afisha.app.catalog.ListItem;

public interface TypesLoaderCallback {
	void onLoaded(List<ListItem> types);

	void onError(long errorCode);
}
