/*
 * Row holder for the chosen seance time in the plan list. A time string shows a selected-time
 * title, with reset visible and the divider flush left. Null shows a prompt with a tip that can
 * wrap, and the divider indented by the adapter's indentPx. Reset calls the adapter's place
 * listener.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.weltelor.android.afisha.r29.R;

final class SeanceTimeHolder extends PlanViewHolder {
  final PlanAdapter adapter11;
  private View itemView;
  private TextView titleView;
  private TextView subtitleView;
  private View resetView;
  private View divider;

  public SeanceTimeHolder(final PlanAdapter adapter, View itemView) {
    super(adapter, itemView);
    this.adapter11 = adapter;
    this.itemView = itemView;
    this.titleView = (TextView) this.itemView.findViewById(R.id.title);
    this.subtitleView = (TextView) this.itemView.findViewById(R.id.subtitle);
    // Lets the tip subtitle wrap onto several lines.
    this.subtitleView.setSingleLine(false);
    ((ImageView) this.itemView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_access_time_black_24dp);
    this.resetView = this.itemView.findViewById(R.id.reset);
    this.resetView.setOnClickListener(adapter.onPlaceClickListener);
    this.divider = this.itemView.findViewById(R.id.divider);
  }

  @Override
  public void bind(Object item, int position) {
    String data = (String) item;
    Context context = titleView.getContext();
    if (data != null) {
      titleView.setText(context.getString(R.string.plan_selected_seance_time, data));
      titleView.setTextColor(adapter11.textPrimaryColor);
      subtitleView.setVisibility(View.GONE);
      resetView.setVisibility(View.VISIBLE);
      ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).leftMargin = 0;
    } else {
      titleView.setText(context.getString(R.string.plan_select_seance));
      titleView.setTextColor(adapter11.textSecondaryColor);
      subtitleView.setText(R.string.plan_select_seance_tip);
      subtitleView.setVisibility(View.VISIBLE);
      // Reset is hidden while no time is chosen.
      resetView.setVisibility(View.GONE);
      ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).leftMargin = adapter11.indentPx;
    }
  }
}
