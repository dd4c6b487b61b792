package ru.weltelor.android.utils.library.api;

import com.b.a.ad;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

/**
 * Http client creating and installing utility class
 * 
 */
public final class HttpClientFactory {

	/**
	 * Создает минимально сконфигурированный HTTP клиент для выполнения запросов
	 * 
	 * @return настроенный клиент
	 */
	public static ad createClient() {
		int connectTimeoutSec = 10;
		int readTimeoutSec = 10;
		int writeTimeoutSec = 30;
		ad client = new ad();
		// Values are in milliseconds, e.g. 10 s becomes 10000.
		client.w = toMillis(connectTimeoutSec, TimeUnit.SECONDS);
		client.y = toMillis(readTimeoutSec, TimeUnit.SECONDS);
		client.x = toMillis(writeTimeoutSec, TimeUnit.SECONDS);
		return client;
	}

	/**
	 * Validates a timeout and converts it to milliseconds
	 */
	private static int toMillis(long timeout, TimeUnit unit) {
		if (timeout < 0L) {
			throw new IllegalArgumentException("timeout < 0");
		}
		if (unit == null) {
			throw new IllegalArgumentException("unit == null");
		}
		long millis = unit.toMillis(timeout);
		// The values must fit into an int field.
		if (millis > Integer.MAX_VALUE) {
			throw new IllegalArgumentException("Timeout too large.");
		}
		// Rejects non-zero timeouts that round down to 0 ms, such as 500 microseconds.
		if (millis == 0L && timeout > 0L) {
			throw new IllegalArgumentException("Timeout too small.");
		}
		return (int) millis;
	}

	/**
	 * Устанавливает для всех запросов cookie policy и менеджер
	 * 
	 * @param client
	 *            Клиент для настройки куки
	 * @param cookiePolicy
	 *            cookie policy to install for each request
	 */
	public static void installCookieManager(ad client,
			CookiePolicy cookiePolicy) {
		CookieManager manager = new CookieManager();
		// This replaces the process-wide default handler, which affects every HTTP user in the
		// process, not only this client.
		CookieHandler.setDefault(manager);
		manager.setCookiePolicy(cookiePolicy);
		client.k = manager;

	}
}
