/*
 * Holds the application and service lists from an info list result. Both start empty, and the
 * getters return the live lists, so InfoListResponse adds entries to them directly.
 */
package ru.weltelor.android.utils.library.mcc.api.info;

import java.util.ArrayList;
import java.util.List;

public final class InfoCollection {

	protected List applications = new ArrayList();

	protected List services = new ArrayList();

	public final List getApplications() {
		return applications;
	}

	public final void setApplications(List applications) {
		this.applications = applications;
	}

	public final List getServices() {
		return services;
	}

	public final void setServices(List services) {
		this.services = services;
	}
}
