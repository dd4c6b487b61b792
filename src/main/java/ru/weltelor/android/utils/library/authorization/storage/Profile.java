/*
 * Holds the basic profile that ProfileTask returns and the upgrade copies. Text fields start empty
 * instead of null, and userId and gender start at 0.
 */
package ru.weltelor.android.utils.library.authorization.storage;

/**
 * Профиль
 */
public final class Profile {
    /**
     * Идентификатор
     */
    public long userId;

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
     * Конструктор
     */
    public Profile() {
        firstName = "";
        lastName = "";
        midName = "";
        birthday = "";
    }
}
