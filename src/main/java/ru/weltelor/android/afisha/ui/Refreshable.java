/*
 * Contract for screens that can reload their content on demand.
 */
package ru.weltelor.android.afisha.ui;

public interface Refreshable {
    void refresh();
}
