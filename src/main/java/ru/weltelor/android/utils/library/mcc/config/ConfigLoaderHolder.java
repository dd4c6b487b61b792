/*
 * Holds a back reference to the ConfigLoader that created it.
 */
package ru.weltelor.android.utils.library.mcc.config;

public final class ConfigLoaderHolder {
	final ConfigLoader loader;

	public ConfigLoaderHolder(ConfigLoader pLoader) {
		loader = pLoader;
	}
}
