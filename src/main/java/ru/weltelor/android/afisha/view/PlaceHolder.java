/*
 * Row holder for the chosen venue in the plan list. A Venue shows its title and, when it has one,
 * its address; null shows a prompt. The row body calls the adapter's edit listener and the reset
 * control calls its delete listener. Reset is shown only while a venue is bound.
 */
package ru.weltelor.android.afisha.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;

final class PlaceHolder extends PlanViewHolder {
  final PlanAdapter adapter9;
  private View itemView;
  private TextView titleView;
  private TextView subtitleView;
  private View resetView;

  public PlaceHolder(final PlanAdapter adapter, View itemView) {
    super(adapter, itemView);
    this.adapter9 = adapter;
    this.itemView = itemView;
    this.titleView = (TextView) this.itemView.findViewById(R.id.title);
    this.subtitleView = (TextView) this.itemView.findViewById(R.id.subtitle);
    ((ImageView) this.itemView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_place_black_24dp);
    this.itemView.findViewById(R.id.content).setOnClickListener(adapter.onEditClickListener);
    this.resetView = this.itemView.findViewById(R.id.reset);
    this.resetView.setOnClickListener(adapter.onDeleteClickListener);
  }

  @Override
  public void bind(Object item, int position) {
    Venue data = (Venue) item;
    if (data != null) {
      titleView.setText(data.title);
      subtitleView.setText(data.address);
      // A null or empty address hides the subtitle rather than leaving a blank line.
      subtitleView.setVisibility(TextUtils.isEmpty(data.address) ? View.GONE : View.VISIBLE);
      titleView.setTextColor(adapter9.textPrimaryColor);
      resetView.setVisibility(View.VISIBLE);
    } else {
      titleView.setText(titleView.getContext().getString(R.string.plan_select_place));
      titleView.setTextColor(adapter9.textSecondaryColor);
      subtitleView.setVisibility(View.GONE);
      resetView.setVisibility(View.GONE);
    }
  }
}
