package ru.weltelor.android.afisha.callbacks;

import java.util.Calendar;

/**
 * Activity that receives the day picked in DatePickerFragment.
 */
public interface DateSelectionListener {
    void onDateSelected(Calendar calendar);
}
