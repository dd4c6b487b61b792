/*
 * Parcelable creator for Event. It rebuilds one through Event(Parcel) and allocates Event arrays
 * of the requested size.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new Event(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new Event[size];
    }
}
