/*
 * Orders EventFilter objects by the start of their date range, earliest first, by comparing
 * dateFrom in milliseconds.
 */
package ru.weltelor.android.afisha.app.seances;

import java.util.Comparator;

/**
 * @class Компаратор дат
 */
final class DateComparator implements Comparator
{
   @Override
   public final int compare(final Object one, final Object another)
   {
      final EventFilter lFilter = (EventFilter)one;
      final EventFilter rFilter = (EventFilter)another;

      final long timeDifference = lFilter.dateFrom.getTimeInMillis() - rFilter.dateFrom.getTimeInMillis();

      // The long difference is reduced to its sign. A plain int cast could drop the high bits of a
      // large gap and flip the result.
      return (timeDifference < 0 ? -1 : (timeDifference > 0 ? 1 : 0));
   }
}
