/*
 * Checks how ApiRequest turns (key, value) pairs into a query string and appends it to a URL,
 * using raw lists of support-library Pair objects as callers would pass them.
 */
package ru.weltelor.android.utils.library.api.request;

import static org.junit.Assert.assertEquals;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiRequestQueryTest {

	@Test
	public void keysRawValuesEncodedOrderAndDuplicatesKept() {
		// The key "uploader_sorting[]" appears twice, and the last value is null, so one list
		// covers duplicates, ordering and null handling.
		List params = new ArrayList(Arrays.asList(
				new Pair("uploader_sorting[]", "b"),
				new Pair("text", "a b&c=д"),
				new Pair("uploader_sorting[]", "a"),
				new Pair("token", null)));
		// Keys stay unencoded, brackets included. In values a space becomes %20 rather than +, &
		// becomes %26, = becomes %3D, and the Cyrillic letter becomes its two UTF-8 bytes %D0%B4.
		// The null value is written as the text "null", and the pairs keep their input order.
		assertEquals("uploader_sorting[]=b&text=a%20b%26c%3D%D0%B4&uploader_sorting[]=a&token=null",
				ApiRequest.buildQuery(params));
	}

	@Test
	public void appendQueryPicksSeparatorAndSkipsEmpty() {
		List one = new ArrayList(Arrays.asList(new Pair("v", "1")));
		assertEquals("http://h/p?v=1", ApiRequest.appendQuery("http://h/p", one));
		// When the URL already has a query, the new pairs follow after '&' instead of '?'.
		assertEquals("http://h/p?a=2&v=1", ApiRequest.appendQuery("http://h/p?a=2", one));
		// An empty list leaves the URL unchanged, with no trailing '?'.
		assertEquals("http://h/p", ApiRequest.appendQuery("http://h/p", new ArrayList()));
	}
}
