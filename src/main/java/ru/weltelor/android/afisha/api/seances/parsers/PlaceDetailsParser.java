/*
 * Reads one place's details from the Place object into the Venue made by the constructor,
 * including its halls, phones and map position.
 */
package ru.weltelor.android.afisha.api.seances.parsers;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.afisha.app.seances.Hall;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class PlaceDetailsParser extends BaseParser {

	public Venue place;

	/**
	 * The id is set here. parse fills in the rest of this Venue only when the result code is
	 * 0.
	 */
	public PlaceDetailsParser(long placeId) {
		place = new Venue(placeId);
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		if (resultCode == 0) {
			// Missing required keys throw JSONException after some Venue fields may already be
			// set.
			JSONObject placeJson = json.getJSONObject("Place");
			String address = placeJson.getString("Address");
			// Strip a leading non-breaking space entity
			place.address = address.startsWith("&nbsp;") ? address.substring(6) : address;
			place.description = placeJson.getString("Description");
			JSONArray hallsJSON = placeJson.getJSONArray("Halls");
			ArrayList halls = new ArrayList();

			for (int i = 0; i < hallsJSON.length(); i++) {
				JSONObject hallJSON = hallsJSON.getJSONObject(i);
				Hall hall = new Hall(hallJSON.getLong("id"));
				hall.name = hallJSON.getString("name");
				// Only a show3d of exactly 1 marks 3D; 0, 2 or any other number gives false.
				hall.hasThreeD = hallJSON.getLong("show3d") == 1;
				halls.add(hall);
			}

			place.halls = halls;
			String phones = placeJson.getString("Phones");
			// Drop any text before the first opening bracket
			int firstOpenedBracket = phones.indexOf("(");
			// The test is > 0, so a bracket at index 0 or no bracket (-1) keeps the text whole;
			// "Tel: (123) 456" becomes "(123) 456".
			place.phones = firstOpenedBracket > 0 ? phones.substring(firstOpenedBracket) : phones;
			place.title = placeJson.getString("Title");
			place.typeId = placeJson.getLong("TypeID");
			place.share = placeJson.getString("Share");
			JSONObject mapCoordinates = placeJson.getJSONObject("Coords");
			// LatLng takes latitude first, so MapY is used as latitude and MapX as longitude.
			place.location = new LatLng(mapCoordinates.getDouble("MapY"), mapCoordinates.getDouble("MapX"));
		}
	}

}
