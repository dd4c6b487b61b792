package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for WeltelorVideo parcels. newArray returns a WeltelorVideo array, not Object.
 */
final class WeltelorVideoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel aIn) {
        return new WeltelorVideo(aIn);
    }

    @Override
    public Object[] newArray(int aSize) {
        return new WeltelorVideo[aSize];
    }
}
