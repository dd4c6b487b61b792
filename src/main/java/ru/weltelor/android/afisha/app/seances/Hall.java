package ru.weltelor.android.afisha.app.seances;

import android.os.Bundle;

/**
 * @class Зал
 */
public final class Hall
{
   /**
    * ID зала
    */
   long hallId;

   /**
    * Название зала
    */
   public String name;

   /**
    * Истина, если зал показывает 3D
    */
   public boolean hasThreeD;

   /**
    * Создает новый зал по его ID
    * @param hallId ID зала
    */
   public Hall(final long hallId)
   {
      this.hallId = hallId;
   }

   /**
    * Инициализация по бандл-аргументам
    * @param arguments бандл аргументы
    * @param hallId    ключ зала
    */
   public Hall(final Bundle arguments, final String hallId)
   {
      // hallId here is a key prefix, not an id. For "hall0" the keys are "hall0_id", "hall0_name"
      // and "hall0_show3d", matching Venue.toBundle. Missing keys give id 0, a null name and no
      // 3D.
      this.hallId = arguments.getLong(hallId + "_id", 0);
      this.name = arguments.getString(hallId + "_name");
      this.hasThreeD = arguments.getBoolean(hallId + "_show3d", false);
   }

   /**
    * Two halls with null names compare equal, and hashCode uses the same three fields.
    */
   @Override
   public boolean equals(final Object o)
   {
      if (this == o)
         return true;
      if (o == null || getClass() != o.getClass())
         return false;

      Hall hall = (Hall) o;

      if (hallId != hall.hallId)
         return false;
      if (hasThreeD != hall.hasThreeD)
         return false;
      //noinspection RedundantIfStatement
      if (name != null ? !name.equals(hall.name) : hall.name != null)
         return false;

      return true;
   }

   @Override
   public int hashCode()
   {
      int result = (int) (hallId ^ (hallId >>> 32));
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (hasThreeD ? 1 : 0);

      return result;
   }
}
