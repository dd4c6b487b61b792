package ru.weltelor.android.utils.library.api;

import android.os.Looper;

import com.b.a.ad;

import java.util.concurrent.Executor;

/**
 * Передает объект HTTP клиенту. Из фонового потока вызов выполняется
 * напрямую, из UI-потока - через {@link Executor} клиента.
 */
public class CallbackDispatcher {
	/**
	 * Передает объект клиенту, если клиент задан.
	 * 
	 * @param o
	 *            объект, который передается клиенту
	 */
	public final void dispatch(final Object o) {
		// Nothing is dispatched when the request or its client is null.
		if (this.getClient() != null) {
			if (Looper.myLooper() != Looper.getMainLooper()) {
				this.getClient().a(o);
			}
			else {
				ad c = this.getClient();
				// The client's executor is obtained once and cached
				if (this.executor == null) this.executor = c.d.a();
				this.executor.execute(new DispatchTask(this, o));
			}
		}
	}

	private Executor executor;

	public ApiRequest request;

	public CallbackDispatcher(ApiRequest request) {
		this.request = request;
	}

	/**
	 * Returns the HTTP client of the internal {@link ApiRequest}
	 * 
	 * @return client or <code>null</code>
	 */
	public final ad getClient() {
		return request != null ? request.client : null;
	}
}
