/*
 * Pairs the request dispatcher with the callback for one TypesLoader run; the loader reads these
 * package-private fields directly.
 */
package ru.weltelor.android.afisha.app.catalog.tasks;

import ru.weltelor.android.afisha.api.common.CommonRequest;

public final class TypesLoaderParams {
	TypesLoaderCallback callback;
	CommonRequest request;

	public TypesLoaderParams(final CommonRequest request, final TypesLoaderCallback callback) {
		this.request = request;
		this.callback = callback;
	}
}
