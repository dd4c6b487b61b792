/*
 * Parcelable creator for DigestEvent. It rebuilds one through DigestEvent(Parcel), which also
 * restores order, and allocates DigestEvent arrays of the requested size.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

final class DigestEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new DigestEvent(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new DigestEvent[size];
    }
}
