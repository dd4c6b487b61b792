/*
 * Parcelable.Creator that rebuilds a GalleryPhoto from a Parcel and allocates typed GalleryPhoto
 * arrays of the requested size.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

final class GalleryPhotoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel aIn) {
        return new GalleryPhoto(aIn);
    }

    @Override
    public Object[] newArray(int aSize) {
        return new GalleryPhoto[aSize];
    }
}
