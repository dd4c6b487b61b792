package ru.weltelor.android.utils.library.mcc.config;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import ru.weltelor.android.utils.library.AsyncTaskUtils;
import ru.weltelor.android.utils.library.api.response.ResponseListener;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.api.info.InfoCollection;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceApp;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceItem;
import ru.weltelor.android.utils.library.mcc.api.info.parser.InfoListResponse;
import ru.weltelor.android.utils.library.mcc.api.info.request.ServicesRequest;
import ru.weltelor.android.utils.library.mcc.api.info.response.ResponseServices;
import ru.weltelor.android.utils.library.mcc.async.BackgroundActionParams;
import ru.weltelor.android.utils.library.mcc.async.BackgroundActionTask;

/**
 * Класс для загрузки и кэширования настроек.
 */
public abstract class ServicesLoader extends ConfigHolder {

    protected ServicesObservable observable;
    protected ServicesLoadListener listener;
    protected InfoApi api;

    /**
     * Предпочтения локального кэша.
     */
    protected ConfigPreferences preferences;

    /**
     * Фоновая задача.
     */
    protected BackgroundActionTask task;
    protected Context context;

    public ServicesLoader(@NonNull Context context, @NonNull InfoApi infoApi, @NonNull ConfigPreferences preferences) {
        this.context = context;
        api = infoApi;
        this.preferences = preferences;
        observable = new ServicesObservable(this);
        listener = new ServicesLoadListener(this);
    }

    /**
     * getIdentifier returns 0 when the package has no drawable with that name, so an item without
     * a bundled icon gets icon id 0.
     */
    private static int getDrawableId(Resources resources, String name, String packageName) {
        return resources.getIdentifier(name, "drawable", packageName);
    }

    /**
     * Example: an item named "news" is looked up as the drawable "services_ic_news".
     */
    private static String servicesIconName(String name) {
        return "services_ic_" + name;
    }

    /**
     * Icons are resolved in the host app's package taken from the context. Both lists must be
     * non-null here, or the loop throws.
     */
    private void applyIconIds(InfoCollection collection) {
        final Resources resources = context.getResources();
        final String packageName = context.getPackageName();
        for (ServiceApp app : (List<ServiceApp>) collection.getApplications()) {
            int id = getDrawableId(resources, servicesIconName(app.getName()), packageName);
            app.setIconId(id);
        }

        for (ServiceItem item : (List<ServiceItem>) collection.getServices()) {
            int id = getDrawableId(resources, servicesIconName(item.getName()), packageName);
            item.setIconId(id);
        }
    }

    // -------------------------------------------------------------------
    // Методы, связанные со слиянием настроек

    /**
     * Проверить, что настройки неполностью загружены и нужно заполнить новыми значениями.
     *
     * @param value локальное значение
     * @return признак неполной загрузки
     */
    @Override
    public final boolean isComplete(Object value) {
        // Returns false when either list is null or empty, meaning the value still has to be
        // filled. The value must be an InfoCollection.
        InfoCollection col = (InfoCollection)value;
        return !(col.getServices() == null || col.getServices().size() == 0 ||
                col.getApplications() == null || col.getApplications().size() == 0);
    }

    /**
     * Делает слияние локальных и удаленных настроек.
     *
     * @param value локальное значение
     * @param remoteValue полученное значение с сервера
     */
    @Override
    public final void merge(Object value, Object remoteValue) {
        // Only missing or empty local lists are replaced. A non-empty local list is kept even when
        // the remote one differs.
        InfoCollection col = (InfoCollection)value;
        InfoCollection remoteCol = (InfoCollection)remoteValue;
        if (col.getServices() == null || col.getServices().size() == 0)
            col.setServices(remoteCol.getServices());
        if (col.getApplications() == null || col.getApplications().size() == 0)
            col.setApplications(remoteCol.getApplications());
    }

    // -------------------------------------------------------------------
    // Методы, связанные с загрузкой удаленных настроек

    /**
     * Удаленная загрузка настроек.
     */
    @Override
    protected final void fetchRemote() {
        try {
            // The subclass's ensureLoaded() picks the request mode: 2 when it returns true, 1
            // otherwise.
            int mode = ensureLoaded() ? 2 : 1;
            ResponseListener handler = new ServicesResponseHandler(this);
            ServicesRequest servicesRequest = new ServicesRequest("1", mode, "Mcc_Info_Services");
            ResponseServices response = (ResponseServices) api.request.execute(servicesRequest, ResponseServices.class);
            // The handler saves the raw body and stamps the update date before the in-memory cache
            // is replaced. The stored copy is written even if a later step throws.
            handler.onResponse(response);
            // сохраняем в кэш
            cachedValue = response.services;
            applyIconIds((InfoCollection)cachedValue);
        }
        catch (StatusException e) {
        }
        catch (Exception e) {
        }
    }

    /**
     * Обновление данных:
     * заполняет значение списками, которые дает подкласс.
     */
    @Override
    public final void refresh() {
        // Each refresh discards the previous value and rebuilds it from the subclass lists.
        value = new InfoCollection();
        ((InfoCollection)value).setApplications(getIcons());
        ((InfoCollection)value).setServices(getBadges());
    }

    // -------------------------------------------------------------------
    // Методы,связанные с фоновой задачей

    public final ServicesObservable getObservable() {

        return observable;
    }

    /**
     * Начать загрузку в фоновом потоке.
     *
     * @return true, если загрузка запущена; по окончании уведомляются наблюдатели
     */
    public final boolean startLoading() {
        // Only one load runs at a time. While a task is running this returns false and starts
        // nothing. ServicesLoadListener clears the task when it finishes.
        boolean bResult = !AsyncTaskUtils.isRunning(task);
        if (bResult) {
            task = new BackgroundActionTask();
            BackgroundActionParams oParam =
                    new BackgroundActionParams(this, listener);
            task.execute(oParam);
        }
        return bResult;
    }

    /**
     * Проверка актуальности локальных данных по дате последнего обновления.
     *
     * @return флаг валидности данных
     */
    @Override
    protected final boolean isCacheFresh() {
        // Freshness depends only on the date stored under "services_last_update", which
        // ServicesResponseHandler writes after a successful save.
        return (((ConfigExpiryStore)preferences.storage).isDateSet("services_last_update", ""));
    }

    /**
     * Отмена загрузки в фоновом потоке.
     */
    public final void cancelLoading() {
        if (AsyncTaskUtils.isRunning(task)) {
            // cancel(false) does not interrupt a running task, so the in-flight request is first
            // aborted by the same tag that fetchRemote uses.
            api.dispatch("Mcc_Info_Services");
            task.cancel(false);
        }
    }

    /**
     * Локальная загрузка настроек.
     */
    @Override
    protected final void loadCache() {
    // Загружаем локальные данные
        try {
            String response = "";
            // A body saved under a different preferences version is ignored, which leaves the
            // response empty.
            if (preferences.isVersionCurrent()) {
                response = preferences.getPrefs().getString("services_response", "");
            }

            // An empty response means nothing is cached, and cachedValue is left as it was.
            if (!TextUtils.isEmpty(response)) {
                InfoListResponse oResponse = new InfoListResponse();
                oResponse.parse(new JSONObject(response));
                // сохраняем в кэш
                cachedValue = oResponse.collection;
                applyIconIds((InfoCollection)cachedValue);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * The subclass's answer selects the request mode used by fetchRemote.
     */
    public abstract boolean ensureLoaded();

    /**
     * Получить список приложений.
     */
    public abstract List getIcons();

    /**
     * Получить список сервисов.
     */
    public abstract List getBadges();
}
