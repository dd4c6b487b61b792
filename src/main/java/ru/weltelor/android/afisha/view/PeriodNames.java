/*
 * Maps period keys to label resources: 0 is all periods, then 1 night, 2 morning, 3 day and 4
 * evening.
 */
package ru.weltelor.android.afisha.view;

import android.util.SparseIntArray;

import ru.weltelor.android.afisha.r29.R;

final class PeriodNames extends SparseIntArray {
  PeriodNames() {
    put(0, R.string.period_all);
    put(1, R.string.period_night);
    put(2, R.string.period_morning);
    put(3, R.string.period_day);
    put(4, R.string.period_evening);
  }
}
