/*
 * Row holder for the chosen date in the plan list. A Calendar is shown as a day title and a
 * weekday subtitle using the adapter's formatters, while null shows a prompt. Clicking the row
 * invokes the adapter's seance click listener.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import ru.weltelor.android.afisha.r29.R;

final class DateHolder extends PlanViewHolder {
  final PlanAdapter adapter8;
  private View itemView;
  private TextView titleView;
  private TextView subtitleView;

  public DateHolder(final PlanAdapter adapter, View itemView) {
    super(adapter, itemView);
    this.adapter8 = adapter;
    this.itemView = itemView;
    this.titleView = (TextView) this.itemView.findViewById(R.id.title);
    this.subtitleView = (TextView) this.itemView.findViewById(R.id.subtitle);
    ((ImageView) this.itemView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_today_black_24dp);
    this.itemView.findViewById(R.id.content).setOnClickListener(adapter.onSeanceClickListener);
    this.itemView.findViewById(R.id.reset).setVisibility(View.GONE);
  }

  @Override
  public void bind(Object item, int position) {
    Calendar data = (Calendar) item;
    if (data != null) {
      // Both lines format the same instant, through the adapter's dayFormat and weekdayFormat.
      titleView.setText(adapter8.dayFormat.format(data.getTime()));
      titleView.setTextColor(adapter8.textPrimaryColor);
      subtitleView.setText(adapter8.weekdayFormat.format(data.getTime()));
      subtitleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setText(titleView.getContext().getString(R.string.plan_select_date));
      titleView.setTextColor(adapter8.textSecondaryColor);
      subtitleView.setVisibility(View.GONE);
    }
  }
}
