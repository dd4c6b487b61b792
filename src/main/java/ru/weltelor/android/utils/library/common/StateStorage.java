/*
 * Contract for saving, reading and checking dates kept under a pair of string keys.
 */
package ru.weltelor.android.utils.library.common;

import java.util.GregorianCalendar;

@SuppressWarnings("javadoc")
public interface StateStorage {
	void setDate(String key, String key2, GregorianCalendar date);

	GregorianCalendar getDate(String key, String key2);

	boolean isDateSet(String key, String key2);

}
