package ru.weltelor.android.utils.library.mcc.api.info;

/**
 * Элемент ленты сервисов: приложение. Открывается по имени пакета, а если оно не установлено -
 * страницей в магазине.
 */
public class ServiceApp extends ServiceItem {
	/** Имя пакета приложения ("reference" в ответе сервера) */
	private String packageName;
	/** Адрес в магазине приложений */
	private String shopUrl;
	/** Раздел приложения, передается ему как extra "activity" */
	private String appUri;

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * The server names the application's package "reference".
	 */
	public final void setReference(String reference) {
		this.packageName = reference;
	}

	public final void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public final void setAppUri(String appUri) {
		this.appUri = appUri;
	}

	/**
	 * The section set by {@link #setAppUri(String)}, or null.
	 */
	public final String getActivityName() {
		return appUri;
	}
}
