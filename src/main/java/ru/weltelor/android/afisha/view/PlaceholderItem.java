/*
 * A plan list entry with no data, reporting view type 5.
 */
package ru.weltelor.android.afisha.view;

public final class PlaceholderItem extends PlanItem {
  public PlaceholderItem () {
    super(null);
  }

  @Override
  public int getViewType() {
    return 5;
  }
}
