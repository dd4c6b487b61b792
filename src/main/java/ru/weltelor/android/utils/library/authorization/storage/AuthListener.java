/*
 * Callbacks that fire when the stored authorization state turns on or off.
 */
package ru.weltelor.android.utils.library.authorization.storage;

public interface AuthListener {
	void onAuthorized();
	void onUnauthorized();
}
