/*
 * Holds the extended profile fields that AuthStorage and its upgrade read from preferences. The
 * constructor sets the text fields to empty rather than null, while gender stays 0 and the three
 * photos stay null until set.
 */
package ru.weltelor.android.utils.library.authorization.storage;

/**
 * Расширенный профиль
 */
public final class ExtendedProfile {
    /**
     * Имя
     */
    public String firstName;

    /**
     * Фамилия
     */
    public String lastName;

    /**
     * Отчество
     */
    public String midName;

    /**
     * Дата рождения
     */
    public String birthday;

    /**
     * Пол
     */
    public long gender;

    /**
     * Аватар
     */
    public Photo2 avatar;

    /**
     * Уменьшенный аватар
     */
    public Photo2 smallAvatar;

    /**
     * Фотография
     */
    public Photo2 photo;

    /**
     * Конструктор
     */
    public ExtendedProfile() {
        firstName = "";
        lastName = "";
        midName = "";
        birthday = "";
    }
}
