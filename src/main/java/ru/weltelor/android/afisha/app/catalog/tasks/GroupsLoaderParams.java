/*
 * Carries the request dispatcher and callback into GroupsLoader, which reads the package-private
 * fields from the first params element.
 */
package ru.weltelor.android.afisha.app.catalog.tasks;

import ru.weltelor.android.afisha.api.common.CommonRequest;

public final class GroupsLoaderParams {
	GroupsLoaderCallback callback;
	CommonRequest request;

	public GroupsLoaderParams(final CommonRequest request, final GroupsLoaderCallback callback) {
		this.request = request;
		this.callback = callback;
	}
}
