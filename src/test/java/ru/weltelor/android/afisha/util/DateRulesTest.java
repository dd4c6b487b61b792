/*
 * Checks the day arithmetic in DayUtils, AfishaUtils and CalendarUtils, and the DateRanges
 * container: finding the earliest start and surviving a Parcel round trip. All calendars use the
 * default time zone except in the all-day case, which starts in UTC.
 */
package ru.weltelor.android.afisha.util;

import android.os.Parcel;
import android.support.v4.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ru.weltelor.android.afisha.view.calendar.util.CalendarUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateRulesTest {

    @Test
    public void dayRules() {
        Calendar evening = new GregorianCalendar(2020, Calendar.MARCH, 5, 23, 59, 30);
        Calendar morning = new GregorianCalendar(2020, Calendar.MARCH, 6, 0, 1);
        // truncateToDay changes the calendar in place, dropping 23:59:30 to midnight of the same
        // date.
        DayUtils.truncateToDay(evening);
        assertEquals(new GregorianCalendar(2020, Calendar.MARCH, 5).getTimeInMillis(), evening.getTimeInMillis());

        // a minute apart is still the next day; the time of day does not count
        assertEquals(1, AfishaUtils.daysBetween(new GregorianCalendar(2020, Calendar.MARCH, 5, 23, 59).getTime(), morning.getTime()));
        // Reversed arguments give a negative count: going from 00:01 on the 6th back to the 5th is
        // -1.
        assertEquals(-1, AfishaUtils.daysBetween(morning.getTime(), evening.getTime()));
        assertFalse(CalendarUtils.isSameDay(evening, morning));
        assertTrue(CalendarUtils.isSameDay(evening, new GregorianCalendar(2020, Calendar.MARCH, 5, 12, 0)));
        // A null second calendar gives false rather than an exception.
        assertFalse(CalendarUtils.isSameDay(evening, null));

        // an all-day event at midnight UTC stays on its date in any zone
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear resets every field, so set leaves 00:00:00.000 UTC on the 5th.
        utc.clear();
        utc.set(2020, Calendar.MARCH, 5);
        // In a zone west of UTC this instant still falls on the 4th locally, so getting day 5 at
        // hour 0 shows that the UTC date is kept rather than the instant converted.
        Calendar local = AfishaUtils.allDayToCalendar(utc.getTimeInMillis());
        assertEquals(5, local.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, local.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void dateRangesGiveEarliestStartAndSurviveParcel() {
        DateRanges ranges = new DateRanges();
        // An empty range list has no first date and gives null.
        assertNull(ranges.getFirstDate());

        Date march10 = new GregorianCalendar(2020, Calendar.MARCH, 10).getTime();
        Date march3 = new GregorianCalendar(2020, Calendar.MARCH, 3).getTime();
        ranges.ranges.add(new Pair<>(march10, new GregorianCalendar(2020, Calendar.MARCH, 12).getTime()));
        ranges.ranges.add(new Pair<>(march3, new GregorianCalendar(2020, Calendar.MARCH, 4).getTime()));
        // getFirstDate returns a Calendar for the earliest start of any pair, not of the first
        // pair added: March 10 went in first, yet March 3 wins.
        assertEquals(march3, ranges.getFirstDate().getTime());

        Parcel parcel = Parcel.obtain();
        ranges.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is reset to 0 before reading
        // back.
        parcel.setDataPosition(0);
        DateRanges copy = DateRanges.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(2, copy.ranges.size());
        // The copy keeps the list order, so the March 10 pair is still first.
        assertEquals(march10, copy.ranges.get(0).first);
        assertEquals(march3, copy.getFirstDate().getTime());
    }
}
