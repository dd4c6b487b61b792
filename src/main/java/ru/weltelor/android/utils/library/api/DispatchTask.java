/*
 * Runnable queued by CallbackDispatcher on the main thread; when run, it looks up the dispatcher's
 * client and passes it the stored response.
 */
package ru.weltelor.android.utils.library.api;

final class DispatchTask implements Runnable {
	final CallbackDispatcher dispatcher;
	final Object response;

	DispatchTask(CallbackDispatcher dispatcher, Object response) {
		this.dispatcher = dispatcher;
		this.response = response;
	}

	/* Runs on the appropriate executor */
	@Override
	public final void run() {
		this.dispatcher.getClient().a(this.response);
	}
}
