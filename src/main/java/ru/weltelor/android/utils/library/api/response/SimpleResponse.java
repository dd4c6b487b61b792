/*
 * Result response that parses its JSON body in the constructor, so IO or JSON errors surface from
 * construction.
 */
package ru.weltelor.android.utils.library.api.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.json.SimpleJsonRequest;

public class SimpleResponse extends ResultResponse {
	public SimpleResponse(am response)
			throws IOException, JSONException {
		super(response);
		// A fresh SimpleJsonRequest supplies the result code, tag and message fields.
		readFromRequest(new SimpleJsonRequest());
	}
}
