/*
 * Wraps a venue and one of its seance entries as a pair, giving a plan list entry of view type 4.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;

public final class SeanceItem extends PlanItem {
  public SeanceItem(Venue entry, EventFilter slot) {
    super(new PlanSeancePair(entry, slot));
  }

  @Override
  public int getViewType() {
    return 4;
  }
}
