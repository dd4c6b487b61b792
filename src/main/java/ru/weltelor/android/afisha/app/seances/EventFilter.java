/*
 * Holds the criteria of an event search: event, venue, date range, price range, query text and two
 * attribute maps. It defines value equality and hashing over them, and BY_DATE sorts filters by
 * dateFrom. title and subtitle take no part in equals or hashCode, so filters that differ only in
 * those are equal. The copy constructor builds a fresh sorted-attribute map but shares the
 * calendar, price and attributes objects with the source. Mutating a date in one filter therefore
 * changes the other.
 */
package ru.weltelor.android.afisha.app.seances;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import ru.weltelor.android.utils.library.DateUtils;

/**
 * @class Фильтр событий
 */
public final class EventFilter
{
   /**
    * Сравнение фильтров с помощью даты
    */
   public static final Comparator BY_DATE = new DateComparator();

   /**
    * ID диапазона
    */
   private long lowerBound;

   /**
    * ID диапазона
    */
   private long upperBound;

   /**
    * ID события
    */
   public long eventId;

   /**
    * Название подборки
    */
   public String title = "";

   /**
    * Поисковый запрос
    */
   public String query = "";

   /**
    * Дата с
    */
   public GregorianCalendar dateFrom;

   /**
    * Дата по
    */
   public GregorianCalendar dateTo;

   /**
    * Минимальная цена
    */
   public BigDecimal minPrice;

   /**
    * Максимальная цена
    */
   public BigDecimal maxPrice;

   /**
    * ID площадки
    */
   public long placeId;

   /**
    * Строка с подзаголовком
    */
   public String subtitle = "";

   /**
    * Таблица доп. атрибутов
    */
   private Map attributes;

   /**
    * Отсортированная таблица доп. атрибутов
    */
   private Map sortedAttributes;

   /**
    * Создает пустой фильтр
    */
   public EventFilter()
   {
      // A new filter starts with both dates at Unix second 0 and both prices at zero. This way
      // equals and hashCode find no null fields on a freshly built filter.
      dateFrom = DateUtils.fromUnixSeconds(0);
      dateTo = DateUtils.fromUnixSeconds(0);

      minPrice = BigDecimal.ZERO;
      maxPrice = BigDecimal.ZERO;

      // sortedAttributes is a TreeMap with natural ordering, so every key put into it must be
      // Comparable with the others.
      attributes = new HashMap();
      sortedAttributes = new TreeMap();
   }

   /**
    * Переносит в новый сконструированный объект все параметры фильтра
    * @param original исходный фильтр
    */
   public EventFilter(final EventFilter original)
   {
      lowerBound = original.lowerBound;
      upperBound = original.upperBound;
      eventId = original.eventId;
      title = original.title;
      query = original.query;
      dateFrom = original.dateFrom;
      dateTo = original.dateTo;
      minPrice = original.minPrice;
      maxPrice = original.maxPrice;
      placeId = original.placeId;
      // attributes is shared by reference with the original, so entries added through either
      // filter appear in both.
      attributes = original.attributes;
      subtitle = original.subtitle;

      // clone the original sorted map to a new one
      sortedAttributes = new TreeMap();
      // The sorted map is rebuilt entry by entry, so later puts on either filter's sorted map stay
      // separate. The keys and values themselves are still shared.
      for (Object o : original.sortedAttributes.entrySet())
      {
         final Map.Entry entry = (Map.Entry)o;
         sortedAttributes.put(entry.getKey(), entry.getValue());
      }
   }

   /**
    * Возвращает истину, если карты одного размера и первая содержит все элементы второй
    * @param left  левый операнд
    * @param right правый операнд
    * @return равенство
    */
   private static boolean sameEntries(final Map left, final Map right)
   {
      // The sizes are checked first. With equal sizes, left containing every entry of right means
      // the two entry sets match, since a map's entries are unique. Example: {a=1,b=2} against
      // {a=1} fails here before containsAll runs.
      if (left.size() != right.size())
         return false;

      return left.entrySet().containsAll(right.entrySet());
   }

   @Override
   public boolean equals(final Object o)
   {
      if (this == o)
         return true;
      if (o == null || getClass() != o.getClass())
         return false;

      EventFilter that = (EventFilter) o;

      if (lowerBound != that.lowerBound)
         return false;
      if (placeId != that.placeId)
         return false;
      if (eventId != that.eventId)
         return false;
      if (upperBound != that.upperBound)
         return false;
      // GregorianCalendar.equals also compares calendar parameters such as the time zone. Two
      // filters at the same instant in different zones are therefore unequal.
      if (dateFrom.equals(that.dateFrom) == false)
         return false;
      if (sameEntries(attributes, that.attributes) == false)
         return false;
      if (maxPrice.equals(that.maxPrice) == false)
         return false;
      if (minPrice.equals(that.minPrice) == false)
         return false;
      if (query.equals(that.query) == false)
         return false;
      if (sameEntries(sortedAttributes, that.sortedAttributes) == false)
         return false;
      if (dateTo.equals(that.dateTo) == false)
         return false;

      return true;
   }

   @Override
   public int hashCode()
   {
      // Each long is folded to an int by xoring its high and low halves, then combined with the
      // usual multiplier of 31. title and subtitle are left out, matching equals.
      int result = (int) (lowerBound ^ (lowerBound >>> 32));
      result = 31 * result + (int) (upperBound ^ (upperBound >>> 32));
      result = 31 * result + (int) (eventId ^ (eventId >>> 32));
      result = 31 * result + query.hashCode();
      result = 31 * result + dateFrom.hashCode();
      result = 31 * result + dateTo.hashCode();
      result = 31 * result + minPrice.hashCode();
      result = 31 * result + maxPrice.hashCode();
      result = 31 * result + (int) (placeId ^ (placeId >>> 32));

      // Entry hashes are summed, so the result ignores iteration order, which is unspecified for
      // the HashMap. This matches the order-insensitive sameEntries check in equals.
      int ai = 0;
      for (Object o : attributes.entrySet())
      {
         final Map.Entry entry = (Map.Entry)o;
         ai += entry.hashCode();
      }
      result = 31 * result + ai;

      ai = 0;
      for (Object o : sortedAttributes.entrySet())
      {
         final Map.Entry entry = (Map.Entry)o;
         ai += entry.hashCode();
      }
      result = 31 * result + ai;

      return result;
   }
}
