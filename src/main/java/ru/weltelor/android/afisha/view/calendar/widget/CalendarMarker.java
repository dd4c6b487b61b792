/*
 * Empty marker interface; it declares no methods to implement.
 */
package ru.weltelor.android.afisha.view.calendar.widget;

public interface CalendarMarker {
}
