/*
 * Describes a digest call to the afisha endpoint by setting the url, query parameters and tag in
 * the constructor. When the body arrives, parseResponse hands it to ResponseDigest, which parses
 * it at once.
 */
package ru.weltelor.android.afisha.api.events.requests;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.events.response.ResponseDigest;
import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

public final class DigestRequest extends ApiRequest {

	public DigestRequest(String type, int count, String data, Object tag) {
		url = "https://api.example/service/api/afisha/";
		addQueryParam("action", "Digest");
		addQueryParam("v", data);
		addQueryParam("Range", type);
		addQueryParam("Limit", String.valueOf(count));
		// regid is fixed at 29 for every digest request; only the range, count and v value come
		// from the caller.
		addQueryParam("regid", String.valueOf(29));
		this.tag = tag;
	}

	@Override
	protected final ResponseMetadata parseResponse(am body) throws IOException, JSONException {
		return new ResponseDigest(body);
	}
}
