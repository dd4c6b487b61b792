/*
 * Bridges a LoaderManager to a LoaderResultListener. onCreateLoader builds a FavoritesLoader for
 * the LOADER_ALL or LOADER_PLACE id, and finished results or resets are forwarded to the listener.
 * The Context comes from the fragment's activity when a fragment was given, otherwise from the
 * activity.
 */
package ru.weltelor.android.afisha.app.seances;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.List;

/**
 * @class Колбек-класс для загрузчика
 */
public final class FavoritesLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
   /**
    * Обратный вызов
    */
   private LoaderResultListener callback;

   /**
    * Фрагмент
    */
   private Fragment fragment;

   /**
    * Активити
    */
   private Activity activity;

   /**
    * Создает обработчик загрузчика для фрагмента
    * @param fragment фрагмент
    * @param callback обратный вызов
    */
   public FavoritesLoaderCallbacks(final Fragment fragment, final LoaderResultListener callback)
   {
      this.fragment = fragment;
      this.callback = callback;
   }

   /**
    * Создает обработчик загрузчика для активити
    * @param activity активити
    * @param callback обратный вызов
    */
   public FavoritesLoaderCallbacks(final Activity activity, final LoaderResultListener callback)
   {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final Loader onCreateLoader(final int loaderId, final Bundle arguments)
   {
      // The loader ids are assigned at runtime by IdGenerator, so they are not compile-time
      // constants and cannot be switch labels. Any other id gets a null loader.
      if (loaderId == FavoritesLoader.LOADER_ALL)
         return new FavoritesLoader((fragment == null ? activity : fragment.getActivity()));
      else if (loaderId == FavoritesLoader.LOADER_PLACE)
         return new FavoritesLoader((fragment == null ? activity : fragment.getActivity()), arguments.getLong("placeId"));
      else
         return null;
   }

   @Override
   public final void onLoadFinished(final Loader loader, final Object data)
   {
      // The cast holds because FavoritesLoader.loadInBackground always returns a List.
      final List list = (List) data;
      callback.onLoaded(list);
   }

   @Override
   public final void onLoaderReset(final Loader loader)
   {
      callback.onReset();
   }
}
