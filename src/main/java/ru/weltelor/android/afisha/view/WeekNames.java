package ru.weltelor.android.afisha.view;

import android.util.SparseIntArray;

import java.util.Calendar;

/**
 * Maps the days Monday=1 to Sunday=7 to Calendar.DAY_OF_WEEK values.
 */
final class WeekNames extends SparseIntArray {
  WeekNames() {
    put(1, Calendar.MONDAY);
    put(2, Calendar.TUESDAY);
    put(3, Calendar.WEDNESDAY);
    put(4, Calendar.THURSDAY);
    put(5, Calendar.FRIDAY);
    put(6, Calendar.SATURDAY);
    put(7, Calendar.SUNDAY);
  }
}
