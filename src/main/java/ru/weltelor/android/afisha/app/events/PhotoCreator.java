/*
 * Parcelable.Creator that rebuilds a Photo from a Parcel and allocates typed Photo arrays of the
 * requested size.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel aIn) {
        return new Photo(aIn);
    }

    @Override
    public Object[] newArray(int aSize) {
        return new Photo[aSize];
    }
}
