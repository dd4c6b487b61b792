/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package ru.weltelor.android.utils.library.view;

public interface TabLayoutListener {
}
