/*
 * Carries a device calendar event between components as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order that writeToParcel writes them.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Событие календаря устройства, запланированное из приложения.
 * Время - миллисекунды эпохи; у событий на весь день начало в полночь UTC.
 */
public final class CalendarEvent implements Parcelable {
    /**
     * Android finds this field by its name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CalendarEventCreator();

    public long id;
    public String title;
    public String location;
    public String description;
    public long startTime;
    public long endTime;
    public long calendarId;
    public boolean allDay;
    public long seanceId;
    /**
     * 0 means no reminder.
     */
    public long reminderMinutes;

    public CalendarEvent() {
    }

    /**
     * The reads must mirror writeToParcel one for one, so a new field has to be added at the same
     * position in both methods.
     */
    CalendarEvent(final Parcel in) {
        id = in.readLong();
        title = in.readString();
        location = in.readString();
        description = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        calendarId = in.readLong();
        // The boolean travels as an int, 1 or 0, and any value other than 1 reads back as false.
        allDay = in.readInt() == 1;
        seanceId = in.readLong();
        reminderMinutes = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(calendarId);
        dest.writeInt(allDay ? 1 : 0);
        dest.writeLong(seanceId);
        dest.writeLong(reminderMinutes);
    }
}
