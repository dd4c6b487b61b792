/*
 * Row holder for one seance in the plan list, drawn by a PlanSeanceView. Binding stores the pair's
 * venue and slot on the view so its click listener can report them. It then fills in hall, icon,
 * time and price, and styles the divider from the next row's view type.
 */
package ru.weltelor.android.afisha.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;

final class SeanceHolder extends PlanViewHolder {
  final PlanAdapter adapter6;
  private PlanSeanceView seanceView;
  private View divider;

  public SeanceHolder(final PlanAdapter adapter, View itemView) {
    super(adapter, itemView);
    this.adapter6 = adapter;
    this.seanceView = (PlanSeanceView) itemView;
    this.seanceView.setOnSeanceClickListener(adapter.listener);
    this.divider = this.seanceView.findViewById(R.id.divider);
  }

  @Override
  public void bind(Object item, int position) {
    int left = 0;
    int visibility = View.VISIBLE;
    PlanSeancePair pair = (PlanSeancePair) item;
    Venue entry = pair.entry;
    EventFilter slot = pair.slot;
    seanceView.place = entry;
    seanceView.seance = slot;
    String hall = slot.title;
    // An empty hall title shows the empty-hall label; otherwise the title is inserted into the
    // hall format.
    seanceView.setHall(TextUtils.isEmpty(hall) ? seanceView.getResources().getString(R.string.seance_hall_empty)
        : seanceView.getResources().getString(R.string.seance_hall, hall));
    Drawable drawable = PlanSeanceView.getIconDrawable(slot.placeId);
    int formatDrawablePadding = seanceView.getFormatDrawablePadding();
    seanceView.hallView.setCompoundDrawablePadding(formatDrawablePadding);
    seanceView.hallView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    seanceView.setTime(slot.subtitle);
    seanceView.setPrice(PlanSeanceView.replaceDashes(slot.query));
    // Indent the divider before a type 3 item, hide it before another seance (type 4)
    if (position != adapter6.getItemCount() - 1) {
      if (adapter6.getItemViewType(position + 1) == 3) {
        left = adapter6.indentPx;
      } else if (adapter6.getItemViewType(position + 1) == 4) {
        visibility = View.GONE;
      }
    }
    ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).leftMargin = left;
    divider.setVisibility(visibility);
  }
}
