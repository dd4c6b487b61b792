/*
 * Supplies the tablet services strip to ServicesLoader in two parts. getIcons builds app-launch
 * items and getBadges builds web-link items, and each service is included only when ServiceIds
 * holds the matching package or URL. ensureLoaded reports whether the screen is large, and isStale
 * follows the data loader's online state. Two static helpers build the items, one for apps and one
 * for links.
 */
package ru.weltelor.android.afisha.app.services;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.ServiceIds;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceApp;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceItem;
import ru.weltelor.android.utils.library.mcc.config.ConfigPreferences;
import ru.weltelor.android.utils.library.mcc.config.ServicesLoader;

/**
 * @class Список иконок сервисов из ленты сервисов на планшете
 */
public final class ServiceMenu extends ServicesLoader
{
   /**
    * Создает новый загрузчик сервисов для планшета
    * @param api    экземпляр API данных сервисов
    * @param config экземпляр конфигурации сервисов
    */
   public ServiceMenu(@NonNull final InfoApi api, @NonNull final ConfigPreferences config)
   {
      // The App singleton is always used as the Context, so the loader does not hold a caller's
      // activity.
      super(App.getInstance(), api, config);
   }

   /**
    * Создает элемент ленты сервисов-приложений
    * @param serviceId ID сервиса
    * @param title     текст заголовка
    * @param iconRes   ссылка на ресурс картинки
    * @return объект элемента ленты
    */
   private static ServiceApp createInfoItem(final long serviceId, final String title, final int iconRes)
   {
      final ServiceApp item = new ServiceApp();
      item.setTitle(title);
      item.setIcon(iconRes);
      // The package name is looked up for every item. An app URI is set only when APP_URIS has the
      // id; otherwise the item keeps its default.
      item.setPackageName(ServiceIds.APP_PACKAGES.get(serviceId));

      if (ServiceIds.APP_URIS.containsKey(serviceId))
         item.setAppUri(ServiceIds.APP_URIS.get(serviceId));

      return item;
   }

   /**
    * Создает элемент ленты сервисов-ссылок
    * @param serviceId ID сервиса
    * @param title     текст заголовка
    * @param iconRes   ссылка на ресурс картинки
    * @return объект элемента ленты
    */
   private static ServiceItem createLinkItem(final long serviceId, final String title, final int iconRes)
   {
      final ServiceItem item = new ServiceItem();
      item.setTitle(title);
      item.setIcon(iconRes);
      // The raw URL from ServiceIds.URLS is passed through App.qualifyUrl before it is stored.
      item.setUrl(App.qualifyUrl(ServiceIds.URLS.get(serviceId)));

      return item;
   }

   @Override
   public final boolean ensureLoaded()
   {
      // The result comes straight from App.isLargeScreen(), so on screens that are not large this
      // returns false.
      return App.isLargeScreen();
   }

   /**
    * Remote loading follows the online state of the shared data loader.
    */
   @Override
   public final boolean isStale()
   {
      return App.getDataLoader().isOnline();
   }

   @Override
   public final List getIcons()
   {
      final List list = new ArrayList();

      // The order of additions fixes the display order. NEWS and BOARD need only a package. The
      // other services need both a URL and a package; for example, WEATHER with a package but no
      // URL is left out.
      if (ServiceIds.APP_PACKAGES.containsKey(ServiceIds.NEWS))
         list.add(createInfoItem(ServiceIds.NEWS, "Новости", R.drawable.services_ic_news));

      if (ServiceIds.URLS.containsKey(ServiceIds.WEATHER) && ServiceIds.APP_PACKAGES.containsKey(ServiceIds.WEATHER))
         list.add(createInfoItem(ServiceIds.WEATHER, "Погода", R.drawable.services_ic_weather));

      if (ServiceIds.URLS.containsKey(ServiceIds.EXCHANGE) && ServiceIds.APP_PACKAGES.containsKey(ServiceIds.EXCHANGE))
         list.add(createInfoItem(ServiceIds.EXCHANGE, "Курсы валют", R.drawable.services_ic_exchange));

      if (ServiceIds.URLS.containsKey(ServiceIds.JOB) && ServiceIds.APP_PACKAGES.containsKey(ServiceIds.JOB))
         list.add(createInfoItem(ServiceIds.JOB, "Работа", R.drawable.services_ic_job));

      if (ServiceIds.URLS.containsKey(ServiceIds.AUTO) && ServiceIds.APP_PACKAGES.containsKey(ServiceIds.AUTO))
         list.add(createInfoItem(ServiceIds.AUTO, "Авто", R.drawable.services_ic_auto));

      if (ServiceIds.URLS.containsKey(ServiceIds.REALTY) && ServiceIds.APP_PACKAGES.containsKey(ServiceIds.REALTY))
         list.add(createInfoItem(ServiceIds.REALTY, "Недвижимость", R.drawable.services_ic_realty));

      if (ServiceIds.APP_PACKAGES.containsKey(ServiceIds.BOARD))
         list.add(createInfoItem(ServiceIds.BOARD, "Объявления", R.drawable.services_ic_board));

      return list;
   }

   @Override
   public final List getBadges()
   {
      final List list = new ArrayList();

      // Badges need only a URL for their service. PORTAL comes first with a fixed title, and
      // AFISHA comes last.
      if (ServiceIds.URLS.containsKey(ServiceIds.PORTAL))
         list.add(createLinkItem(ServiceIds.PORTAL, "portal.example", R.drawable.services_ic_title));

      if (ServiceIds.URLS.containsKey(ServiceIds.NEWS))
         list.add(createLinkItem(ServiceIds.NEWS, "Новости", R.drawable.services_ic_news));

      if (ServiceIds.URLS.containsKey(ServiceIds.WEATHER))
         list.add(createLinkItem(ServiceIds.WEATHER, "Погода", R.drawable.services_ic_weather));

      if (ServiceIds.URLS.containsKey(ServiceIds.EXCHANGE))
         list.add(createLinkItem(ServiceIds.EXCHANGE, "Курсы валют", R.drawable.services_ic_exchange));

      if (ServiceIds.URLS.containsKey(ServiceIds.JOB))
         list.add(createLinkItem(ServiceIds.JOB, "Работа", R.drawable.services_ic_job));

      if (ServiceIds.URLS.containsKey(ServiceIds.AUTO))
         list.add(createLinkItem(ServiceIds.AUTO, "Авто", R.drawable.services_ic_auto));

      if (ServiceIds.URLS.containsKey(ServiceIds.REALTY))
         list.add(createLinkItem(ServiceIds.REALTY, "Недвижимость", R.drawable.services_ic_realty));

      if (ServiceIds.URLS.containsKey(ServiceIds.BOARD))
         list.add(createLinkItem(ServiceIds.BOARD, "Объявления", R.drawable.services_ic_board));

      if (ServiceIds.URLS.containsKey(ServiceIds.AFISHA))
         list.add(createLinkItem(ServiceIds.AFISHA, "Афиша", R.drawable.services_ic_afisha));

      // The list may be empty if ServiceIds.URLS has none of these ids.
      return list;
   }
}
