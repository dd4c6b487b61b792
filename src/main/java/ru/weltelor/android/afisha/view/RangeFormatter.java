/*
 * Builds display strings for the range popup from its filterParams: a single-day title and a
 * Monday-to-Sunday week title. Both start from today with Monday as the first day of the week,
 * shift by whole weeks and format in the Russian locale through DateUtils.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.DateUtils;

final class RangeFormatter {
  final RangeTimePopup popup;
  Resources resources;

  RangeFormatter(RangeTimePopup popup, Context context) {
    this.popup = popup;
    this.resources = context.getResources();
  }

  String formatSelectedRange() {
    return formatRangeTitle(popup.filterParams.startHour, popup.filterParams.endHour);
  }

  private static GregorianCalendar createWeekStartCalendar() {
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setFirstDayOfWeek(Calendar.MONDAY);
    // On a Sunday the date steps back to Saturday, so later day-of-week sets resolve within the
    // Monday-started week that contains today.
    if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
      calendar.add(Calendar.DAY_OF_WEEK, -1);
    }
    return calendar;
  }

  String formatSelectedWeek() {
    int rangeType = popup.filterParams.period;
    // Periods 0, 1 and 3 give the all-weeks label; any other period formats a week, taking the
    // week offset from startHour.
    return rangeType != 0 && rangeType != 3 && rangeType != 1 ? formatWeekTitle(popup.filterParams.startHour) : resources.getString(R.string.week_all);
  }

  public String formatWeekTitle(int subtract) {
    GregorianCalendar calendar = createWeekStartCalendar();
    calendar.add(Calendar.WEEK_OF_YEAR, subtract);

    GregorianCalendar mondayCalendar = (GregorianCalendar) calendar.clone();
    mondayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    GregorianCalendar sundayCalendar = (GregorianCalendar) calendar.clone();
    sundayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

    // Monday gets the short format when both ends fall in the same month, and the full format when
    // the week spans two months.
    int dayOfWeekResId = mondayCalendar.get(Calendar.MONTH) == sundayCalendar.get(Calendar.MONTH) ? R.string.week_day_format_short : R.string.week_day_format;
    String mondayFormatted = DateUtils.formatLocalized(mondayCalendar, resources.getString(dayOfWeekResId), DateUtils.russianLocale);
    String sundayFormatted = DateUtils.formatLocalized(sundayCalendar, resources.getString(R.string.week_day_format), DateUtils.russianLocale);
    return resources.getString(R.string.week_format, mondayFormatted, sundayFormatted);
  }

  public String formatRangeTitle(int weekOffset, int option) {
    // Option 0 means every day, so no date is computed.
    if (option == 0) {
      return resources.getString(R.string.range_all);
    }
    GregorianCalendar calendar = createWeekStartCalendar();
    calendar.add(Calendar.WEEK_OF_YEAR, weekOffset);
    // The option is mapped through weekNames to a Calendar day-of-week constant before it is set.
    calendar.set(Calendar.DAY_OF_WEEK, RangeTimePopup.weekNames.get(option));
    return DateUtils.formatLocalized(calendar, resources.getString(R.string.day_format), DateUtils.russianLocale);
  }
}
