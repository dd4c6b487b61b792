/*
 * Returns obj.toString(), so a null argument throws NullPointerException.
 */
package ru.weltelor.android.utils.library;

public final class ToStringConverter implements Converter {

    @Override
    public final String convert(Object obj) {
        return obj.toString();
    }

}
