package ru.weltelor.android.utils.library.mcc.api.file;

/**
 * Сведения о загруженном на сервер файле
 */
public class FileInfo {
	/** Идентификатор сессии загрузки */
	public String uuid;
	/** Ключ файла на сервере (для удаления и сортировки) */
	public String key;
	/** Адрес файла */
	public String url;
	/** Адрес миниатюры */
	public String urlThumb;
}
