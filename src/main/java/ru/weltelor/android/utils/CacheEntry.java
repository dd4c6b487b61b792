package ru.weltelor.android.utils;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;

/**
 * Сущность кэша
 */
public final class CacheEntry extends FileInfo {
    /** Время, мс */
    public long timeMillis;

    /**
     * Конструктор из JSON
     * @param json Объект JSON
     * @throws JSONException Найден неверный формат
     */
    public CacheEntry(JSONObject json) throws JSONException {
        // Every field is required: getString and getLong throw JSONException when a key is
        // missing, so no partly filled entry is ever built.
        super();
        this.key = json.getString("key");
        this.uuid = json.getString("uuid");
        this.url = json.getString("url");
        this.urlThumb = json.getString("urlThumb");
        this.timeMillis = json.getLong("timeMillis");
    }

    /**
     * Конструктор из сведений о файле
     * @param fileInfo Сведения о файле
     * @param timeMillis Время, мс
     */
    public CacheEntry(FileInfo fileInfo, long timeMillis) {
        // The four fields are taken from fileInfo, but timeMillis always comes from the caller.
        super();
        this.uuid = fileInfo.uuid;
        this.url = fileInfo.url;
        this.key = fileInfo.key;
        this.urlThumb = fileInfo.urlThumb;
        this.timeMillis = timeMillis;
    }
}
