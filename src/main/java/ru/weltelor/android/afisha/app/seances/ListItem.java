package ru.weltelor.android.afisha.app.seances;

/**
 * @class Элемент списка
 */
public interface ListItem extends Cloneable
{
}
