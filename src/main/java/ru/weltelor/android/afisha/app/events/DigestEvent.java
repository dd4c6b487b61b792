/*
 * An Event with an extra integer order, which the digest comparator uses as a tie-breaker; order
 * is parcelled right after every inherited Event field.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;

public class DigestEvent extends Event {
    public static final Creator CREATOR = new DigestEventCreator();

    public int order;

    public DigestEvent(final long eventId) {
        super(eventId);
    }

    public DigestEvent(final Parcel in) {
        // Event(Parcel) calls readFromParcel, which dispatches to the override here, so order is
        // restored during construction as well.
        super(in);
    }

    @Override
    public final void readFromParcel(final Parcel in) {
        super.readFromParcel(in);

        this.order = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(this.order);
    }
}
