package ru.weltelor.android.afisha.app.seances;

import java.util.List;

/**
 * @class Колбек для результата асинк-загрузчика
 */
public interface LoaderResultListener
{
   /**
    * Обратный вызов на успешную загрузку
    * @param result результат загрузки
    */
   public void onLoaded(final List result);

   /**
    * Обратный вызов на сброс загрузчика
    */
   public void onReset();
}
