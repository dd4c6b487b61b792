/*
 * Bundles the request dispatcher and callback for one GenresLoader run; the fields are
 * package-private so the loader reads them directly.
 */
package ru.weltelor.android.afisha.app.catalog.tasks;

import ru.weltelor.android.afisha.api.common.CommonRequest;

public final class GenresLoaderParams {
	GenresLoaderCallback callback;
	CommonRequest request;

	public GenresLoaderParams(final CommonRequest request, final GenresLoaderCallback callback) {
		this.request = request;
		this.callback = callback;
	}
}
