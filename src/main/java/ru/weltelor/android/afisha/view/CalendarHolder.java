/*
 * Row holder for the calendar choice in the plan list. It binds an EventSummary, or null, to a
 * title and subtitle, and the whole row opens the adapter's add handler. The reset control is
 * hidden for this row whatever is bound.
 */
package ru.weltelor.android.afisha.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.weltelor.android.afisha.app.events.EventSummary;
import ru.weltelor.android.afisha.r29.R;

final class CalendarHolder extends PlanViewHolder {
  final PlanAdapter adapter7;
  private View itemView;
  private TextView titleView;
  private TextView subtitleView;

  public CalendarHolder(final PlanAdapter adapter, View itemView) {
    super(adapter, itemView);
    this.adapter7 = adapter;
    this.itemView = itemView;
    this.titleView = (TextView) this.itemView.findViewById(R.id.title);
    this.subtitleView = (TextView) this.itemView.findViewById(R.id.subtitle);
    ((ImageView) this.itemView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_calendar_black_24dp);
    this.itemView.findViewById(R.id.content).setOnClickListener(adapter.onAddClickListener);
    this.itemView.findViewById(R.id.reset).setVisibility(View.GONE);
  }

  @Override
  public void bind(Object item, int position) {
    EventSummary data = (EventSummary) item;
    Resources resources = itemView.getResources();
    if (data != null) {
      // Falls back to the default-calendar label when the name is null or equals the account name;
      // e.g. name "Home" with accountName "Home" shows the default label.
      String title = data.name != null && !data.name.equals(data.accountName) ? data.name : resources.getString(R.string.plan_default_calendar);
      titleView.setText(resources.getString(R.string.plan_calendar_title, title));
      titleView.setTextColor(adapter7.textPrimaryColor);
      subtitleView.setText(resources.getString(R.string.plan_calendar_subtitle, data.accountName));
      subtitleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setText(resources.getString(R.string.plan_select_calendar));
      titleView.setTextColor(adapter7.textSecondaryColor);
      subtitleView.setVisibility(View.GONE);
    }
  }
}
