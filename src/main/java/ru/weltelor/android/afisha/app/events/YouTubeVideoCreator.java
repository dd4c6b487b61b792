/*
 * Parcelable.Creator that rebuilds a YouTubeVideo from a Parcel and allocates typed YouTubeVideo
 * arrays of the requested size.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

final class YouTubeVideoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel aIn) {
        return new YouTubeVideo(aIn);
    }

    @Override
    public Object[] newArray(int aSize) {
        return new YouTubeVideo[aSize];
    }
}
