package ru.weltelor.android.utils.library.common;

/**
 * Базовый класс для объектов с целочисленным кодом.
 */
public abstract class Coded {
	/**
	 * Integer code of the object
	 */
	public int code;

	/**
	 * @param code
	 *            code of object
	 */
	public Coded(int code) {
		// Public and mutable, so subclasses or callers may reassign it.
		this.code = code;
	}
}
