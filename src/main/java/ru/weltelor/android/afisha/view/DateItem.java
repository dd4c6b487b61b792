/*
 * Wraps a Calendar as a plan list entry reporting view type 2.
 */
package ru.weltelor.android.afisha.view;

import java.util.Calendar;

public final class DateItem extends PlanItem {
  public DateItem(Calendar data) {
    super(data);
  }

  @Override
  public int getViewType() {
    return 2;
  }
}
