/*
 * Button handler on the permission rationale: asks again for calendar permissions with the
 * fragment's request code, so the answer reaches its onRequestPermissionsResult.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

import ru.weltelor.android.afisha.util.AfishaUtils;

final class PermissionRequestClickListener implements View.OnClickListener {
	final CalendarEventsFragment owner;

	PermissionRequestClickListener(CalendarEventsFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.requestPermissions(AfishaUtils.CALENDAR_PERMISSIONS, CalendarEventsFragment.permissionRequestCode);
	}
}
