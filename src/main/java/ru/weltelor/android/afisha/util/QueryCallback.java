/*
 * Receives the results of asynchronous content operations; WeakQueryHandler forwards each one
 * here, and onUpdateComplete gets no token.
 */
package ru.weltelor.android.afisha.util;

import android.database.Cursor;
import android.net.Uri;

public interface QueryCallback {

	public void onInsertComplete(int token, Uri result);
	
	public void onDeleteComplete(int token, int result);
	
	public void onQueryComplete(int token, Cursor cursor);
	
	public void onUpdateComplete(int result);
}
