/*
 * Wraps a seance time string as a plan list entry of view type 6.
 */
package ru.weltelor.android.afisha.view;

public final class SeanceTimeItem extends PlanItem {
  public SeanceTimeItem(String data) {
    super(data);
  }

  @Override
  public int getViewType() {
    return 6;
  }
}
