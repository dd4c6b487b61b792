package ru.weltelor.android.utils.library.mcc.api.info;

/**
 * Элемент ленты сервисов: ссылка на сайт сервиса.
 */
public class ServiceItem {
	/** Ключ сервиса, например "news"; по нему выбирается иконка services_ic_&lt;key&gt; */
	private String key;
	private String title;
	private String url;
	/** Ресурс иконки, 0 - нет */
	private int iconRes;

	public final void setKey(String key) {
		this.key = key;
	}

	/**
	 * The name that picks the icon resource is the service key.
	 */
	public final String getName() {
		return key;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getIconRes() {
		return iconRes;
	}

	public final void setIcon(int iconRes) {
		this.iconRes = iconRes;
	}

	/**
	 * Same icon as {@link #setIcon(int)}; the loader passes a looked-up drawable id (0 if none).
	 */
	public final void setIconId(int iconRes) {
		this.iconRes = iconRes;
	}
}
