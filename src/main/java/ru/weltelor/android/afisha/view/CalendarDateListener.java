/*
 * Forwards each date tapped in the calendar widget into the owning dialog's shared calendar field,
 * which the dialog's OK handler later reads back.
 */
package ru.weltelor.android.afisha.view;

import java.util.Date;

import ru.weltelor.android.afisha.view.calendar.widget.DateSelectionListener;

final class CalendarDateListener implements DateSelectionListener {
  final CalendarDialog dialog;

  CalendarDateListener(CalendarDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDateSelected(Date selectedDate) {
    dialog.calendar.setTime(selectedDate);
  }
}
