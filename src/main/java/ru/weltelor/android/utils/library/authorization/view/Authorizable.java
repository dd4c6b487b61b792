/*
 * Empty marker interface that declares no methods.
 */
package ru.weltelor.android.utils.library.authorization.view;

public interface Authorizable {
}
