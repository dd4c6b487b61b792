/*
 * Callback that receives the tapped seance time text together with its venue and seance entry.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;

public interface OnSeanceSelectedListener {
  void onSeanceSelected(String time, Venue entry, EventFilter slot);
}
