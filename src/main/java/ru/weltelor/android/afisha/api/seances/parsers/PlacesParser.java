/*
 * Turns a places JSON reply into VenueEntry objects, each holding a Venue with id, name and map
 * point plus its seances as EventFilter objects. Seances use the same field mapping and price rule
 * as in EventSeancesParser, and parse reads Places only when resultCode is 0 after the base parse.
 */
package ru.weltelor.android.afisha.api.seances.parsers;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.app.seances.VenueEntry;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class PlacesParser extends BaseParser {

	/**
	 * Appended to on each parse call; left empty when resultCode is not 0 or Places is null.
	 */
	public List places = new ArrayList();

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		if (resultCode == 0) {
			if (!json.isNull("Places")) {
				JSONArray placesJSON = json.getJSONArray("Places");
				for (int i = 0; i < placesJSON.length(); i++) {
					JSONObject placeJSON = placesJSON.getJSONObject(i);
					VenueEntry place = new VenueEntry();
					Venue venue = new Venue(placeJSON.getLong("PlaceID"));
					venue.title = placeJSON.getString("PlaceName");
					JSONObject geo = placeJSON.getJSONObject("MapPoint");
					// MapY becomes latitude and MapX longitude, since LatLng takes latitude first.
					venue.location = new LatLng(geo.getDouble("MapY"), geo.getDouble("MapX"));
					place.venue = venue;

					// Seances is required for each place but may be an empty array, giving an
					// empty events list.
					JSONArray seancesJSON = placeJSON.getJSONArray("Seances");
					List seances = new ArrayList();
					for (int j = 0; j < seancesJSON.length(); j++) {
						JSONObject seanceJSON = seancesJSON.getJSONObject(j);
						EventFilter filter = new EventFilter();
						// A fresh EventFilter per seance means 0.00 leaves that filter's initial
						// price in place.
						filter.minPrice = parsePrice(seanceJSON.getString("MinPrice"), filter.minPrice);
						filter.maxPrice = parsePrice(seanceJSON.getString("MaxPrice"), filter.maxPrice);
						filter.dateFrom = DateUtils.fromUnixSeconds(seanceJSON.getLong("FromDate"));
						filter.dateTo = DateUtils.fromUnixSeconds(seanceJSON.getLong("ToDate"));
						filter.eventId = seanceJSON.getLong("HallID");
						if (!seanceJSON.isNull("HallName")) {
							filter.title = seanceJSON.getString("HallName");
						}
						filter.placeId = seanceJSON.getLong("Format");
						// PriceText is optional and tested with has, while HallName above is
						// tested with isNull.
						if (seanceJSON.has("PriceText")) {
							filter.query = seanceJSON.getString("PriceText");
						}
						filter.subtitle = seanceJSON.getString("Seance");
						seances.add(filter);
					}
					place.events = seances;

					places.add(place);
				}

			}
		}
	}

	// "0.00" means no price was given, so the default is kept
	private static BigDecimal parsePrice(String priceString, BigDecimal defaultPrice) {
		// For instance 1200.00 parses to 1200.00, while 0 or 0.0 do not match and become zero;
		// non-numeric text throws NumberFormatException.
		if (!priceString.equals("0.00")) {
			return new BigDecimal(priceString);
		}
		return defaultPrice;
	}

}
