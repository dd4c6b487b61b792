/*
 * Implements QueryCallback with empty bodies, so every insert, delete, query and update result is
 * ignored unless a subclass overrides that method.
 */
package ru.weltelor.android.afisha.util;

import android.database.Cursor;
import android.net.Uri;

public class EmptyQueryCallback implements QueryCallback {
	public void onUpdateComplete(int result) {
	}

	public void onDeleteComplete(int token, int result) {
	}

	public void onQueryComplete(int token, Cursor result) {
	}

	public void onInsertComplete(int token, Uri uri) {
	}
}
