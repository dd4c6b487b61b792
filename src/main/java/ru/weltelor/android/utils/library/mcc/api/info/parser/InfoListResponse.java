/*
 * Parses an info list result into an InfoCollection of ServiceItem and ServiceApp entries. On code
 * 0 it creates a new collection and reads the services array, then the applications array. On any
 * other code, collection keeps its previous value, which is null on a fresh parser.
 */
package ru.weltelor.android.utils.library.mcc.api.info.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.ResultParser;
import ru.weltelor.android.utils.library.mcc.api.info.InfoCollection;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceApp;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceItem;

public final class InfoListResponse extends ResultParser {

	public InfoCollection collection;

	/**
	 * A missing key and JSON null both become "", so no entry ever holds the text "null".
	 */
	private static String getString(JSONObject result, String fieldName) {
		if (result.has(fieldName) && !result.isNull(fieldName))
			return result.optString(fieldName);

		return "";
	}

	@Override
	public final void parse(JSONObject result) throws JSONException {
		super.parse(result);

		if (code != 0L)
			return;

		collection = new InfoCollection();

		JSONArray servicesArray = result.optJSONArray("services");
		if (servicesArray != null && servicesArray.length() > 0) {
			for (int i = 0; i < servicesArray.length(); i++) {
				JSONObject item = servicesArray.optJSONObject(i);
				// Array elements that are not objects are skipped, e.g. [{"key":"a"}, 5] adds only
				// one service.
				if (item == null)
					continue;

				ServiceItem service = new ServiceItem();
				service.setKey(getString(item, "key"));
				service.setTitle(getString(item, "title"));
				service.setUrl(getString(item, "url"));
				collection.getServices().add(service);
			}
		}

		JSONArray appsArray = result.optJSONArray("applications");
		if (appsArray != null && appsArray.length() > 0) {
			for (int i = 0; i < appsArray.length(); i++) {
				JSONObject item = appsArray.optJSONObject(i);
				if (item == null)
					continue;

				ServiceApp app = new ServiceApp();
				app.setKey(getString(item, "key"));
				app.setTitle(getString(item, "title"));
				app.setUrl(getString(item, "url"));
				// The JSON key shop_url feeds setShopUrl, and any missing key gives an empty
				// string.
				app.setShopUrl(getString(item, "shop_url"));
				app.setReference(getString(item, "reference"));
				collection.getApplications().add(app);
			}
		}
	}
}
