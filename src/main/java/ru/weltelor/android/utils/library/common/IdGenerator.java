package ru.weltelor.android.utils.library.common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generates sequential ids.
 * 
 */
public final class IdGenerator {
	/**
	 * Shared by the whole process. The first id is 1, and values wrap to negative after
	 * Integer.MAX_VALUE.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);

	/**
	 * Returns the next sequential value in thread safe manner
	 */
	public static int nextId() {
		return counter.incrementAndGet();
	}
}
