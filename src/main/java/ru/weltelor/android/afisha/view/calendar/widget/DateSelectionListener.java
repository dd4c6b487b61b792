/*
 * Callback interface whose single method receives a non-null Date.
 */
package ru.weltelor.android.afisha.view.calendar.widget;

import android.support.annotation.NonNull;

import java.util.Date;

public interface DateSelectionListener {
    void onDateSelected(@NonNull Date date);
}
