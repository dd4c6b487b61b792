/*
 * A Parcelable list of date pairs. In the parcel, the pair count comes first, followed by the
 * start and end milliseconds of each pair. getFirstDate scans every pair for the earliest start.
 */
package ru.weltelor.android.afisha.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Диапазоны дат, доступных для выбора: пары (начало, конец), конец не входит.
 */
public final class DateRanges implements Parcelable {
    public static final Parcelable.Creator<DateRanges> CREATOR = new Parcelable.Creator<DateRanges>() {
        @Override
        public DateRanges createFromParcel(Parcel in) {
            return new DateRanges(in);
        }

        @Override
        public DateRanges[] newArray(int size) {
            // Used when Android needs an array of this type, for example when a typed array of
            // parcelables is read.
            return new DateRanges[size];
        }
    };

    /**
     * writeToParcel calls getTime on both dates of every pair, so no pair or date may be null when
     * the object is parcelled.
     */
    public List<Pair<Date, Date>> ranges = new ArrayList<>();

    public DateRanges() {
    }

    private DateRanges(Parcel in) {
        // The loop reads exactly as many pairs as writeToParcel counted. A count of 0 leaves the
        // list empty.
        for (int count = in.readInt(); count > 0; count--) {
            Date first = new Date(in.readLong());
            Date second = new Date(in.readLong());
            ranges.add(new Pair<>(first, second));
        }
    }

    /**
     * The earliest start of all ranges, or null when there are none.
     */
    public Calendar getFirstDate() {
        Date first = null;
        for (Pair<Date, Date> range : ranges) {
            // The comparison is strict, so among equal starts the first one listed wins. For
            // ranges starting 10 March and 5 March, the result is 5 March.
            if (first == null || range.first.before(first)) {
                first = range.first;
            }
        }
        if (first == null) {
            return null;
        }
        // The returned Calendar uses the device's default zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(first);
        return calendar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count is written first so the reading constructor knows how many pairs follow.
        dest.writeInt(ranges.size());
        for (Pair<Date, Date> range : ranges) {
            dest.writeLong(range.first.getTime());
            dest.writeLong(range.second.getTime());
        }
    }
}
