package ru.weltelor.android.utils.library.common;

/**
 * 
 * Базовый класс для объектов с отметкой времени создания
 * 
 */
public abstract class TimeStamped {
	/**
	 * Creation time stamp
	 */
	public long timestamp;

	/**
	 * @param timestamp
	 *            time stamp
	 */
	public TimeStamped(long timestamp) {
		// The value is stored as given; its unit is set by callers.
		this.timestamp = timestamp;
	}
}
