/*
 * Keeps the user's authorization data and extended profile in a SharedPreferences file, and reads
 * them back as AuthData and ExtendedProfile objects. Numbers are stored as longs. An older layout
 * that used int values is converted by the AuthStorageUpgrade that createMigration returns.
 * Getters return null when a stored value has the wrong type, while isAuthorized and
 * hasExtendedProfile only test that keys exist. Listeners are kept in a list shared with
 * AuthChangeWatcher, which addListener registers on the preferences and removeListener unregisters
 * once the list is empty.
 */
package ru.weltelor.android.utils.library.authorization.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;

import ru.weltelor.android.utils.library.common.StateMigration;
import ru.weltelor.android.utils.library.common.VersionedState;

public final class AuthStorage extends VersionedState {

    /**
     * Общий экземпляр хранилища
     */
    static AuthStorage instance;

    /**
     * Список слушателей
     */
    ArrayList listeners;

    /**
     * Слушатель
     */
    private AuthChangeWatcher listener;

    /**
     * Конструктор
     *
     * @param context контекст
     * @param name имя
     */
    public AuthStorage(Context context, String name) {
        super(context, name, 2, true);
        // Writes version under key "v" each time a storage is constructed; saveVersion uses the
        // same key.
        commitEditor(getPrefs().edit().putInt("v", version));
        // The list is created before any watcher can exist, because only addListener registers
        // one, so a notification never meets a null list.
        listeners = new ArrayList();
    }

    /**
     * Чтение фотографии
     *
     * @param prefs настройки
     * @param suffix суффикс
     * @return прочитанное
     */
    private static Photo2 readPhoto(SharedPreferences prefs, String suffix) {
        // Keys are the field name plus the suffix, so "_avatar" reads "photoWidth_avatar". Missing
        // keys give 0 or "", so a Photo2 is always returned. getLong throws ClassCastException if
        // the value was stored as an int, and callers catch it.
        Photo2 result = new Photo2();
        result.width = prefs.getLong("photoWidth" + suffix, 0);
        result.height = prefs.getLong("photoHeight" + suffix, 0);
        result.size = prefs.getLong("photoSize" + suffix, 0);
        result.mime = prefs.getString("photoMime" + suffix, "");
        result.url = prefs.getString("photoUrl" + suffix, "");
        return result;
    }

    /**
     * Запись фотографии
     *
     * @param editor редактор
     * @param photo фотография
     * @param suffix суффикс
     */
    static void writePhoto(SharedPreferences.Editor editor, Photo2 photo,
            String suffix) {
        // A null photo writes nothing and leaves any existing photo keys as they are.
        if (photo != null) {
            editor.putLong("photoWidth" + suffix, photo.width);
            editor.putLong("photoHeight" + suffix, photo.height);
            editor.putLong("photoSize" + suffix, photo.size);
            editor.putString("photoMime" + suffix, photo.mime);
            editor.putString("photoUrl" + suffix, photo.url);
        }
    }

    /**
     * Очистить все
     *
     * @param editor редактор
     */
    static void clearAll(SharedPreferences.Editor editor) {
        // apply, available from API level 9, writes asynchronously; older systems fall back to the
        // synchronous commit.
        if (Build.VERSION.SDK_INT > 8) {
            editor.clear().apply();
        } else {
            editor.clear().commit();
        }
    }

    @Override
    public final StateMigration createMigration(int pVer) {
        // The migration gets this storage and the given version, and it only acts when that
        // version is below 2.
        return new AuthStorageUpgrade(this, pVer);
    }

    /**
     * Получить данные для аутентификации
     *
     * @return данные
     */
    public final AuthData getAuthData() {
        AuthData result = new AuthData();
        SharedPreferences prefs = getPrefs();
        // Missing keys yield 0 and empty strings, so a non-null result does not mean the user is
        // authorized. A value stored with another type, such as an int status from the older
        // layout, makes the whole result null.
        try {
            result.status = prefs.getLong("authStatus", 0);
            result.token = prefs.getString("authToken", "");
            result.userId = prefs.getString("authUserId", "");
        } catch (ClassCastException e) {
            result = null;
        }
        return result;
    }

    /**
     * Получить расширенный профиль
     *
     * @return данные
     */
    public final ExtendedProfile getExtendedProfile() {
        ExtendedProfile result = new ExtendedProfile();
        SharedPreferences prefs = getPrefs();
        try {
            result.firstName = prefs.getString("extProfileFirstName", "");
            result.midName = prefs.getString("extProfileMidName", "");
            result.lastName = prefs.getString("extProfileLastName", "");
            result.birthday = prefs.getString("extProfileBirthday", "");
            result.gender = prefs.getLong("extProfileGender", 0);
            // Photo reads are inside the try, so a mismatched photo key also makes the whole
            // profile null.
            result.avatar = readPhoto(prefs, "_avatar");
            result.smallAvatar = readPhoto(prefs, "_smallAvatar");
            result.photo = readPhoto(prefs, "_photo");
        } catch (ClassCastException e) {
            result = null;
        }
        return result;
    }

    /**
     * Получить последний email
     *
     * @return email
     */
    public final String getLastEmail() {
        String result = "";
        // A value of the wrong type is ignored and the empty default is returned.
        try {
            result = getPrefs().getString("authLastEmail", "");
        } catch (ClassCastException e) {
        }
        return result;
    }

    /**
     * Сохранены ли данные авторизации
     *
     * @return результат
     */
    public final boolean isAuthorized() {
        SharedPreferences prefs = getPrefs();
        // Only presence is checked, so an empty token still counts. All four keys are required, so
        // migrated data without a last email is not treated as authorized.
        return prefs.contains("authUserId") && prefs.contains("authToken") && prefs.contains("authLastEmail")
                && prefs.contains("authStatus");
    }

    /**
     * Проверка наличия в сохранённых данных extended profile информации
     *
     * @return true при полной информации и false в противном случае
     */
    public final boolean hasExtendedProfile() {
        SharedPreferences prefs = getPrefs();
        // Photo keys are not required; the five name, birthday and gender keys are enough.
        return prefs.contains("extProfileGender") && prefs.contains("extProfileBirthday")
                && prefs.contains("extProfileFirstName") && prefs.contains("extProfileMidName")
                && prefs.contains("extProfileLastName");
    }

    /**
     * Сохранить версию хранилища, если она не текущая
     *
     * @param editor редактор
     */
    final void saveVersion(SharedPreferences.Editor editor) {
        // This only stages the write, and the caller must commit the editor.
        if (!isVersionCurrent()) {
            editor.putInt("v", version);
        }
    }

    /**
     * Добавить слушателя
     *
     * @param pListener слушатель
     */
    public final void addListener(AuthListener pListener) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        listeners.add(pListener);
        if (listener == null) {
            // The watcher takes the current status as its starting point. It reports a change to
            // authorized only once the extended profile keys are present too. The field keeps a
            // strong reference, which SharedPreferences does not hold for its listeners.
            listener = new AuthChangeWatcher(this);
            getPrefs().registerOnSharedPreferenceChangeListener(listener);
        }
    }

    /**
     * Удалить слушателя
     *
     * @param pListener слушатель
     */
    public final void removeListener(AuthListener pListener) {
        // Removes one occurrence. When the list becomes empty, the watcher is unregistered and
        // dropped, so the next addListener creates a new one with a fresh starting status.
        listeners.remove(pListener);
        if (listeners.size() == 0) {
            getPrefs().unregisterOnSharedPreferenceChangeListener(listener);
            listener = null;
        }
    }
}
