package ru.weltelor.android.afisha;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;

import ru.weltelor.android.afisha.r29.R;

/**
 * Shows a modal list popup anchored under the clicked view, offset by popupMargin, listing the
 * entries of seancesAdapter. Choosing an entry goes to PlacePopupItemClickListener, which is
 * handed the popup so it can dismiss it.
 */
final class PlacePopupClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    PlacePopupClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        ListPopupWindow popup = new ListPopupWindow(view.getContext());
        popup.setHorizontalOffset(eventView.popupMargin);
        // A modal popup takes focus, so a touch outside dismisses it instead of reaching the views
        // behind.
        popup.setModal(true);
        popup.setContentWidth(eventView.getResources().getDimensionPixelSize(R.dimen.plan_popup_place_width));
        popup.setAdapter(eventView.seancesAdapter);
        popup.setOnItemClickListener(new PlacePopupItemClickListener(this, popup));
        popup.setAnchorView(view);
        popup.show();
    }
}
