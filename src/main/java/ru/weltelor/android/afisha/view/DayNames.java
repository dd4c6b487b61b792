/*
 * Maps day keys to string resources: key 0 is the all-days label and keys 1 to 7 run from Monday
 * to Sunday.
 */
package ru.weltelor.android.afisha.view;

import android.util.SparseIntArray;

import ru.weltelor.android.afisha.r29.R;

final class DayNames extends SparseIntArray {
  DayNames() {
    put(0, R.string.day_all);
    put(1, R.string.day_monday);
    put(2, R.string.day_tuesday);
    put(3, R.string.day_wednesday);
    put(4, R.string.day_thursday);
    put(5, R.string.day_friday);
    put(6, R.string.day_saturday);
    put(7, R.string.day_sunday);
  }
}
