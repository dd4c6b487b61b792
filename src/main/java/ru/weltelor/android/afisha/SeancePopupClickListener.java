package ru.weltelor.android.afisha;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;

import ru.weltelor.android.afisha.r29.R;

/**
 * Shows a modal list popup anchored under the clicked view, offset by popupMargin, listing the
 * entries of calendarsAdapter. SeancePopupItemClickListener handles the choice and is handed the
 * popup so it can dismiss it.
 */
final class SeancePopupClickListener implements View.OnClickListener {
    final PlanEvent eventView;

    SeancePopupClickListener(PlanEvent eventView) {
        this.eventView = eventView;
    }

    @Override
    public final void onClick(View view) {
        ListPopupWindow popup = new ListPopupWindow(view.getContext());
        popup.setHorizontalOffset(eventView.popupMargin);
        popup.setModal(true);
        popup.setContentWidth(eventView.getResources().getDimensionPixelSize(R.dimen.plan_popup_width));
        // calendarsAdapter here must be the same adapter that SeancePopupItemClickListener reads
        // with getEvent, so positions match.
        popup.setAdapter(eventView.calendarsAdapter);
        popup.setOnItemClickListener(new SeancePopupItemClickListener(this, popup));
        popup.setAnchorView(view);
        popup.show();
    }
}
