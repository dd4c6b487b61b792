/*
 * Wraps an EventSummary as a plan list entry reporting view type 7.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.events.EventSummary;

public final class CalendarItem extends PlanItem {
  public CalendarItem(EventSummary data) {
    super(data);
  }

  @Override
  public int getViewType() {
    return 7;
  }
}
