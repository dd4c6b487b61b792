/*
 * Holds a session time filter as four ints (period, start hour, end hour, weekday) and passes it
 * between components as a Parcelable. The all-zero state made by the no-arg constructor is what
 * isDefault reports. Equality and hashing cover all four fields, and getPeriodName turns period 0
 * to 3 into a text key.
 */
package ru.weltelor.android.afisha.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * Параметры фильтра по времени сеанса/экспозиции events
 */
public class TimeFilterParams implements Parcelable {

    public int period;

    public int startHour;

    public int endHour;

    public int weekday;

    public TimeFilterParams() {
        this(0, 0, 0, 0);
    }

    public TimeFilterParams(int period) {
        this(period, 0, 0, 0);
    }

    private TimeFilterParams(int period, int startHour, int endHour, int weekday) {
        super();
        this.period = period;
        this.startHour = startHour;
        this.endHour = endHour;
        this.weekday = weekday;
    }

    /**
     * Reads in exactly the order writeToParcel writes; any change to one must be made to both.
     */
    protected TimeFilterParams(Parcel in) {
        period = in.readInt();
        startHour = in.readInt();
        endHour = in.readInt();
        weekday = in.readInt();
    }

    /**
     * Copies the four ints, so later edits to either object do not affect the other.
     */
    public TimeFilterParams(TimeFilterParams src) {
        this(src.period, src.startHour, src.endHour, src.weekday);
    }

    /**
     * Текущий день недели: 1 - понедельник, ..., 7 - воскресенье.
     */
    public static int currentWeekday() {
        int weekday = 0;
        // Calendar numbers weekdays starting from Sunday; this remaps them to Monday = 1 through
        // Sunday = 7, so Sunday gives 7. Calendar.getInstance uses the device's default time zone.
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                weekday = 1;
                break;
            case Calendar.TUESDAY:
                weekday = 2;
                break;
            case Calendar.WEDNESDAY:
                weekday = 3;
                break;
            case Calendar.THURSDAY:
                weekday = 4;
                break;
            case Calendar.FRIDAY:
                weekday = 5;
                break;
            case Calendar.SATURDAY:
                weekday = 6;
                break;
            case Calendar.SUNDAY:
                weekday = 7;
                break;
        }
        return weekday;
    }

    public final String getPeriodName() {
        String periodName = "";
        // Periods outside 0 to 3 yield an empty string.
        switch (period) {
            case 0:
                periodName = "all";
                break;
            case 1:
                periodName = "today";
                break;
            case 2:
                periodName = "week";
                break;
            case 3:
                periodName = "soon";
                break;
        }
        return periodName;
    }

    /**
     * True only when every field is zero, as after new TimeFilterParams() or new
     * TimeFilterParams(0).
     */
    public final boolean isDefault() {
        return period == 0 && startHour == 0 && endHour == 0 && weekday == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(period);
        dest.writeInt(startHour);
        dest.writeInt(endHour);
        dest.writeInt(weekday);
    }

    /**
     * The Parcelable framework finds the creator by this exact public static field name.
     */
    public static final Parcelable.Creator CREATOR = new TimeFilterParamsCreator();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimeFilterParams that = (TimeFilterParams) o;

        if (endHour != that.endHour) return false;
        if (weekday != that.weekday) return false;
        if (period != that.period) return false;
        if (startHour != that.startHour) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For example, period 1, start 10, end 20 and weekday 3 give ((1*31+10)*31+20)*31+3 =
        // 40024.
        int result = period;
        result = 31 * result + startHour;
        result = 31 * result + endHour;
        result = 31 * result + weekday;
        return result;
    }
}
