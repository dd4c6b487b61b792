package ru.weltelor.android.afisha.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable.Creator that instantiates ContentFilterParams objects
 */
final class ContentFilterParamsCreator implements Parcelable.Creator {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        // Delegates to the Parcel constructor, which must read fields in the order writeToParcel
        // writes them.
        return new ContentFilterParams(source);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public final Object[] newArray(int size) {
        // Builds a typed array so callers can cast the result to ContentFilterParams[].
        return new ContentFilterParams[size];
    }
}
