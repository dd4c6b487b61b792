package ru.weltelor.android.utils.library;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * Значение заголовка User-Agent для запросов к API: имя приложения, версия и сборка, затем
 * версия Android и устройство, например
 * {@code "Afisha/1.2 (build 29; Android 10; Google Pixel)"}. Заголовок допускает только ASCII,
 * поэтому имя приложения кодируется как в URL.
 */
public final class UserAgent {
	/** Готовое значение заголовка */
	public final String userAgent;

	/**
	 * @throws IllegalStateException
	 *             if the version of the application cannot be read
	 */
	public UserAgent(Context context, String appName, String build) {
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Package info is not available", e);
		}
		userAgent = Uri.encode(appName, " ") + "/" + version + " (build " + build + "; Android " + Build.VERSION.RELEASE
				+ "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
	}
}
