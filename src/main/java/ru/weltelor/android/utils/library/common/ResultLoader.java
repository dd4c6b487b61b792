package ru.weltelor.android.utils.library.common;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader, который хранит результат выполнения асинхронной задачи.
 * Наследники реализуют loadInBackground().
 * 
 */
public abstract class ResultLoader extends AsyncTaskLoader {
	protected Object result;

	public ResultLoader(Context context) {
		super(context);
	}

	@Override
	public void deliverResult(Object data) {
		// After a reset, results are dropped and not cached.
		if (isReset()) {
			// The loader is reset, the result is not needed
			return;
		}
		// Cached even while stopped, so onStartLoading can redeliver it later.
		this.result = data;

		if (isStarted()) {
			super.deliverResult(data);
		}
	}

	@Override
	public void onCanceled(Object data) {
		super.onCanceled(data);
	}

	@Override
	protected void onReset() {
		// Ensure the loader is stopped
		onStopLoading();

		// Dropped after stopping, so a result arriving later is ignored by deliverResult.
		if (this.result != null) {
			this.result = null;
		}
	}

	/**
	 * Handles a request to start the Loader.
	 */
	@Override
	protected void onStartLoading() {
		// A cached result is shown at once. A reload follows only on a content change or when
		// nothing is cached.
		if (this.result != null) {
			deliverResult(this.result);
		}
		if (takeContentChanged() || result == null) {
			forceLoad();
		}
	}

	/**
	 * Handles a request to stop the Loader.
	 */
	@Override
	protected void onStopLoading() {
		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}
}
