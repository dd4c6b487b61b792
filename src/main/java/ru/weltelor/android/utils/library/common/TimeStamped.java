package ru.weltelor.android.utils.library.common;

/**
 * 
 * Базовый класс для результатов загрузки с кодом ошибки
 * 
 */
public abstract class TimeStamped {
	/**
	 * Error code of the load; 0 on success
	 */
	public long errorCode;

	/**
	 * @param errorCode
	 *            error code, 0 on success
	 */
	public TimeStamped(long errorCode) {
		// The value is stored as given.
		this.errorCode = errorCode;
	}
}
