/*
 * Feeds hand-written JSON replies to TypesParser.onJson and checks the fields it fills. A non-zero
 * status skips the payload but keeps status and error, while a missing status or an item with a
 * missing key throws JSONException.
 */
package ru.weltelor.android.afisha.api.common.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Error paths of a reply parser: a non-zero status skips the payload, a reply without the
 * envelope or with a broken payload fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TypesParserTest {

	@Test
	public void errorStatusLeavesListEmptyAndKeepsEnvelope() throws Exception {
		TypesParser parser = new TypesParser();
		// Status 3 ends up in resultCode and the error text in message, with the types list left
		// empty even though no Types key is present.
		parser.onJson(new JSONObject("{\"status\":3,\"version\":\"2\",\"error\":\"bad\"}"));
		assertEquals(3, parser.resultCode);
		assertEquals("bad", parser.message);
		assertTrue(parser.types.isEmpty());
	}

	@Test(expected = JSONException.class)
	public void missingStatusFails() throws Exception {
		new TypesParser().onJson(new JSONObject("{\"Types\":[]}"));
	}

	@Test(expected = JSONException.class)
	public void missingRequiredItemKeyFails() throws Exception {
		// Status 0 means the items are read, and an item with only id and ord has to fail.
		new TypesParser().onJson(new JSONObject("{\"status\":0,\"version\":\"2\",\"Types\":[{\"id\":1,\"ord\":1}]}"));
	}
}
