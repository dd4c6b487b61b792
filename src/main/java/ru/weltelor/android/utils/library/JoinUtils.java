/*
 * Joins the toString forms of a collection's elements, in iteration order, with the separator
 * placed between neighbours.
 */
package ru.weltelor.android.utils.library;

import java.util.Collection;

public final class JoinUtils {

    public static String join(Collection<?> collection, String separator) {
        Converter converter = new ToStringConverter();

        StringBuilder stringBuilder = new StringBuilder();
        // The flag keeps the separator between elements only: [1, 2, 3] with ", " gives "1, 2, 3",
        // and an empty collection gives "".
        boolean first = true;
        for (Object o : collection) {
            if (!first) {
                stringBuilder.append(separator);
            } else {
                first = false;
            }
            stringBuilder.append(converter.convert(o));
        }
        return stringBuilder.toString();
    }
}
