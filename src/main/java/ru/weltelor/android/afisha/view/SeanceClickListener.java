/*
 * Reports a tapped time label: the clicked view's text becomes the time, and it is passed with the
 * seance view's current place and seance to the view's listener, if one is set.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;
import android.widget.TextView;

final class SeanceClickListener implements View.OnClickListener {
  final PlanSeanceView seanceView;

  SeanceClickListener(PlanSeanceView seanceView) {
    this.seanceView = seanceView;
  }

  @Override
  public void onClick(View v) {
    String time = ((TextView) v).getText().toString();
    if (seanceView.listener != null) {
      seanceView.listener.onSeanceSelected(time, seanceView.place, seanceView.seance);
    }
  }
}
