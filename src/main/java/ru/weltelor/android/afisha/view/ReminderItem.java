/*
 * Wraps a reminder id in a collapsed ExpandableState, as a plan list entry of view type 9.
 */
package ru.weltelor.android.afisha.view;

public final class ReminderItem extends PlanItem {
  public ReminderItem(long reminderId) {
    super(new ExpandableState(reminderId, false));
  }

  @Override
  public int getViewType() {
    return 9;
  }
}
