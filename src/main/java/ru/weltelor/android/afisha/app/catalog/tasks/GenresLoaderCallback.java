/*
 * Receives the outcome of a GenresLoader run: the genre map on success or its nonzero error code.
 */
package ru.weltelor.android.afisha.app.catalog.tasks;

import java.util.Map;

public interface GenresLoaderCallback {
	void onLoaded(Map genres);

	void onError(long errorCode);
}
