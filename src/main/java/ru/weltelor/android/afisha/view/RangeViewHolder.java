/*
 * Caches a range row's title and description views between getView calls.
 */
package ru.weltelor.android.afisha.view;

import android.widget.TextView;

final class RangeViewHolder {
  public TextView descriptionView;
  public TextView titleView;
  final RangeAdapter adapter;

  RangeViewHolder(RangeAdapter adapter) {
    this.adapter = adapter;
  }
}
