/*
 * Callback notified with the new time filter parameters after a change.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.TimeFilterParams;

public interface OnTimeFilterListener {
  void onTimeFilterChanged(TimeFilterParams timeFilter);
}
