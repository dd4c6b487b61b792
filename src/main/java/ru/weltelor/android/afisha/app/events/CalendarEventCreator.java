/*
 * Parcelable creator for CalendarEvent. It rebuilds one from a Parcel through that class's Parcel
 * constructor and allocates CalendarEvent arrays of the requested size.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

final class CalendarEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new CalendarEvent(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new CalendarEvent[size];
    }
}
