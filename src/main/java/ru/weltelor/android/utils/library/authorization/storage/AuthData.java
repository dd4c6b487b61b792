/*
 * Holds the status, token and user id that AuthCallback stores. Status starts at 1 and both
 * strings start empty.
 */
package ru.weltelor.android.utils.library.authorization.storage;

public final class AuthData {
	public long status = 1;
	public String token = "";
	public String userId = "";

	// ----------------------------------------------------------------------------------Constructors
	public AuthData() {
	}
}
