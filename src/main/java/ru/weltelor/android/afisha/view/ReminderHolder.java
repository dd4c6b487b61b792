/*
 * Row holder for the reminder choice in the plan list, bound to an ExpandableState. The title may
 * wrap and the subtitle stays hidden. The row body calls the adapter's more listener and reset
 * calls its check listener. Expanded and collapsed states use different reminder formatters.
 */
package ru.weltelor.android.afisha.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.AfishaUtils;

final class ReminderHolder extends PlanViewHolder {
  final PlanAdapter adapter10;
  private View itemView;
  private TextView titleView;
  private View resetView;

  public ReminderHolder(final PlanAdapter adapter, View itemView) {
    super(adapter, itemView);
    this.adapter10 = adapter;
    this.itemView = itemView;
    this.titleView = (TextView) this.itemView.findViewById(R.id.title);
    this.titleView.setSingleLine(false);
    this.itemView.findViewById(R.id.subtitle).setVisibility(View.GONE);
    ((ImageView) this.itemView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_notifications_black_24dp);
    this.itemView.findViewById(R.id.content).setOnClickListener(adapter.onMoreClickListener);
    this.resetView = this.itemView.findViewById(R.id.reset);
    this.resetView.setOnClickListener(adapter.onCheckClickListener);
  }

  @Override
  public void bind(Object item, int position) {
    ExpandableState state = (ExpandableState) item;
    // The prompt shows for id 0, or for a negative id while collapsed; e.g. id -5 shows the prompt
    // when collapsed but is formatted when expanded.
    if (state.itemId == 0L || !state.expanded && state.itemId < 0L) {
      titleView.setText(titleView.getContext().getString(R.string.plan_select_reminder));
      titleView.setTextColor(adapter10.textSecondaryColor);
      resetView.setVisibility(View.GONE);
    } else {
      Resources resources = itemView.getResources();
      // An expanded state uses formatExpandedReminder and a collapsed one uses formatReminder,
      // both with the same id.
      if (state.expanded) {
        titleView.setText(AfishaUtils.formatExpandedReminder(resources, state.itemId));
      } else {
        titleView.setText(AfishaUtils.formatReminder(resources, state.itemId));
      }
      titleView.setTextColor(adapter10.textPrimaryColor);
      resetView.setVisibility(View.VISIBLE);
    }
  }
}
