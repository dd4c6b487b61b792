/*
 * Maps any object to a string; JoinUtils applies one to each element it joins.
 */
package ru.weltelor.android.utils.library;

public interface Converter {

    String convert(Object obj);
}
