/*
 * Wraps a Venue as a plan list entry reporting view type 1.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.seances.Venue;

public final class PlaceItem extends PlanItem {
  public PlaceItem(Venue data) {
    super(data);
  }

  @Override
  public int getViewType() {
    return 1;
  }
}
