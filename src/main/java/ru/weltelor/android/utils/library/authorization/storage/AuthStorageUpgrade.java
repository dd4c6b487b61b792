/*
 * Converts stored authorization data from an older layout, where numbers were saved as ints, to
 * the current layout, which saves them as longs. onUpgrade reads the old values into four fields,
 * and onInstall writes them back through one editor. onInstall therefore depends on onUpgrade
 * having run first on the same instance. Both do nothing unless version is below 2. Groups whose
 * values are all empty are not written, and a type mismatch while reading drops every group.
 */
package ru.weltelor.android.utils.library.authorization.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import ru.weltelor.android.utils.library.NumberUtils;
import ru.weltelor.android.utils.library.common.StateMigration;

/**
 * Класс для миграции первой версии данных
 */
final class AuthStorageUpgrade extends StateMigration {

    /**
     * Ссылка на хранилище данных.
     */
    final AuthStorage storage;

    /**
     * Последний email
     */
    private String lastEmail;

    /**
     * Данные для аутентификации
     */
    private AuthData authData;

    /**
     * Профиль
     */
    private Profile profile;

    /**
     * Расширенный профиль
     */
    private ExtendedProfile extProfile;

    /**
     * Конструктор
     *
     * @param pStorage хранилище
     * @param pVer версия
     */
    public AuthStorageUpgrade(AuthStorage pStorage, int pVer) {
        super(pStorage, pVer);
        storage = pStorage;
    }

    /**
     * Чтение фотографии
     *
     * @param prefs настройки
     * @param suffix суффикс
     * @return прочитанное
     */
    private static Photo2 readPhoto(SharedPreferences prefs, String suffix) {
        Photo2 result = new Photo2();
        // getInt matches the older int layout, and the int values widen into Photo2's long fields.
        // Missing keys give 0 and "", so a Photo2 is always returned.
        result.width = prefs.getInt("photoWidth" + suffix, 0);
        result.height = prefs.getInt("photoHeight" + suffix, 0);
        result.size = prefs.getInt("photoSize" + suffix, 0);
        result.mime = prefs.getString("photoMime" + suffix, "");
        result.url = prefs.getString("photoUrl" + suffix, "");
        return result;
    }

    @Override
    public final void onUpgrade(SharedPreferences prefs) {
        if (version < 2) {
            try {
                // Any ClassCastException below, such as a status already stored as a long, sets
                // all four fields to null. That includes the email already read, so onInstall then
                // copies nothing.
                lastEmail = prefs.getString("authLastEmail", "");
                // данные для аутентификации
                authData = new AuthData();
                authData.status = prefs.getInt("authStatus", 0);
                authData.token = prefs.getString("authToken", "");
                authData.userId = prefs.getString("authUserId", "");
                profile = new Profile();
                profile.firstName = prefs.getString("profileFirstName", "");
                profile.midName = prefs.getString("profileMidName", "");
                profile.lastName = prefs.getString("profileLastName", "");
                profile.birthday = prefs.getString("profileBirthday", "");
                profile.gender = prefs.getInt("profileGender", 0);
                profile.userId = prefs.getInt("profileUserID", 0);
                extProfile = new ExtendedProfile();
                extProfile.firstName = prefs.getString("extProfileFirstName", "");
                extProfile.midName = prefs.getString("extProfileMidName", "");
                extProfile.lastName = prefs.getString("extProfileLastName", "");
                extProfile.birthday = prefs.getString("extProfileBirthday", "");
                extProfile.gender = prefs.getInt("extProfileGender", NumberUtils.toInt(0L));
                extProfile.avatar = readPhoto(prefs, "_avatar");
                extProfile.smallAvatar = readPhoto(prefs, "_smallAvatar");
                extProfile.photo = readPhoto(prefs, "_photo");
            } catch (ClassCastException e) {
                lastEmail = null;
                authData = null;
                profile = null;
                extProfile = null;
            }
        }
    }

    @Override
    public final void onInstall(SharedPreferences prefs) {
        // The same version test as onUpgrade keeps this from running when the fields were never
        // filled.
        if(version < 2){
            // перенесём прочитанные данные в хранилище новой версии
            SharedPreferences.Editor editor = prefs.edit();

            // сохранение последнего адреса электронной почты
            if (!TextUtils.isEmpty(lastEmail)) {
                editor.putString("authLastEmail", lastEmail);
            }

            // если есть авторизационные данные и в них что-то не пусто, то скопируем данные в новое хранилище
            boolean emptyData = true;
            if (authData != null) {
                AuthData data = authData;
                // Data counts as empty only when all three parts are empty. For example, status 0,
                // token "" and userId "42" is still copied. A null authData stays empty and is
                // skipped, which also protects the dereferences below.
                emptyData = data.status == 0 && TextUtils.isEmpty(data.token) && TextUtils.isEmpty(data.userId);
            }
            if (!emptyData) {
                // putLong replaces the old int value under the same key, so getAuthData can read
                // it with getLong.
                editor.putLong("authStatus", authData.status);
                editor.putString("authToken", authData.token);
                editor.putString("authUserId", authData.userId);
            }

            // если есть профиль и в нём что-то не пусто, то скопируем данные в новое хранилище
            emptyData = true;
            if (profile != null) {
                Profile copy = profile;
                // userId and gender count as content too, so a profile whose only value is a
                // nonzero gender is still copied.
                emptyData = copy.userId == 0 && TextUtils.isEmpty(copy.firstName) && TextUtils.isEmpty(copy.lastName)
                        && TextUtils.isEmpty(copy.midName) && TextUtils.isEmpty(copy.birthday) && copy.gender == 0;
            }
            if (!emptyData) {
                // Numbers are written as longs under the same keys they were read from.
                editor.putLong("profileGender", profile.gender);
                editor.putLong("profileUserID", profile.userId);
                editor.putString("profileFirstName", profile.firstName);
                editor.putString("profileLastName", profile.lastName);
                editor.putString("profileBirthday", profile.birthday);
                editor.putString("profileMidName", profile.midName);
            }

            // если есть расширенный профиль и в нём что-то не пусто, то скопируем данные в новое хранилище
            emptyData = true;
            if (extProfile != null) {
                ExtendedProfile copy = extProfile;
                // Photos are not part of this test. A profile with photos but no names, birthday
                // or gender is not copied, and neither are its photos.
                emptyData = TextUtils.isEmpty(copy.firstName) && TextUtils.isEmpty(copy.lastName)
                        && TextUtils.isEmpty(copy.midName) && TextUtils.isEmpty(copy.birthday) && copy.gender == 0;
            }
            if (!emptyData) {
                editor.putLong("extProfileGender", extProfile.gender);
                editor.putString("extProfileFirstName", extProfile.firstName);
                editor.putString("extProfileLastName", extProfile.lastName);
                editor.putString("extProfileBirthday", extProfile.birthday);
                editor.putString("extProfileMidName", extProfile.midName);
                // фотки
                AuthStorage.writePhoto(editor, extProfile.avatar, "_avatar");
                AuthStorage.writePhoto(editor, extProfile.smallAvatar, "_smallAvatar");
                AuthStorage.writePhoto(editor, extProfile.photo, "_photo");
            }

            // All writes are committed together; if nothing qualified, an editor with no changes
            // is committed.
            AuthStorage.commitEditor(editor);
        }
    }
}
