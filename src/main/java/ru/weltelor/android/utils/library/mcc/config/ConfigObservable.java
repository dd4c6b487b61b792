/*
 * Observable tied to a ConfigLoader; its setChanged override only calls the Observable version.
 */
package ru.weltelor.android.utils.library.mcc.config;

import java.util.Observable;

public final class ConfigObservable extends Observable {
	final ConfigLoader loader;

	public ConfigObservable(ConfigLoader pLoader) {
		super();
		loader = pLoader;
	}

	@Override
	protected final void setChanged() {
		super.setChanged();
	}
}
