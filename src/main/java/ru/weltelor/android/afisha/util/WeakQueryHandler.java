/*
 * Runs ContentResolver operations through AsyncQueryHandler and passes each result to a
 * QueryCallback held only through a WeakReference. After the receiver has been collected, results
 * are dropped. The cookie is never forwarded.
 */
package ru.weltelor.android.afisha.util;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

public final class WeakQueryHandler extends AsyncQueryHandler {
	
	private WeakReference<QueryCallback> callback;

	public WeakQueryHandler(Context context, QueryCallback callback) {
		super(context.getContentResolver());
		this.callback = new WeakReference<>(callback);
	}

	@Override
	protected final void onDeleteComplete(int token, Object cookie, int result) {
		// A null result from get() means the receiver has already been collected, so the result is
		// discarded.
		QueryCallback cb = callback.get();
		if (cb != null) {
			cb.onDeleteComplete(token, result);
		}
	}

	@Override
	protected final void onInsertComplete(int token, Object cookie, Uri uri) {
		QueryCallback cb = callback.get();
		if (cb != null) {
			cb.onInsertComplete(token, uri);
		}
	}

	@Override
	protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
		QueryCallback cb = callback.get();
		if (cb != null) {
			cb.onQueryComplete(token, cursor);
		} else if (cursor != null) {
			// Получателя уже нет, курсор никто не закроет.
			cursor.close();
		}
	}

	@Override
	protected final void onUpdateComplete(int token, Object cookie, int result) {
		QueryCallback cb = callback.get();
		if (cb != null) {
			// Only the result count is passed on; the token is not forwarded for updates.
			cb.onUpdateComplete(result);
		}
	}
}
