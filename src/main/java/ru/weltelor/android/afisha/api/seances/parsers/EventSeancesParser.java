/*
 * Turns an event-seances JSON reply into EventItem objects, each pairing an Event with its seances
 * as EventFilter objects. parse lets the base parser run first, then reads Events only when
 * resultCode is 0. parsePrice and parsePhoto handle seance prices and the optional photos. The
 * events list is created once per parser, so repeated parse calls append.
 */
package ru.weltelor.android.afisha.api.seances.parsers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.Photo;
import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.EventItem;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class EventSeancesParser extends BaseParser {

	public List events = new ArrayList();

	@Override
	public final void parse(final JSONObject json) throws JSONException {
		// The base parse runs first because the check below reads resultCode after it.
		super.parse(json);
		if (resultCode == 0) {
			if (!json.isNull("Events")) {
				JSONArray eventsJson = json.getJSONArray("Events");
				for (int i = 0; i < eventsJson.length(); i++) {
					JSONObject eventJson = eventsJson.getJSONObject(i);
					EventItem eventItem = new EventItem();
					// getLong and getString throw JSONException on a missing key, so one
					// incomplete event ends the whole parse with earlier items already in events.
					Event event = new Event(eventJson.getLong("EventID"));
					event.objectId = eventJson.getString("ObjectID");
					event.typeId = eventJson.getLong("TypeID");
					event.categoryIds = parseIds(eventJson.getJSONArray("Groups"));
					event.title = eventJson.getString("Title");
					event.genre = eventJson.getString("Genre");
					event.genreIds = parseIds(eventJson.getJSONArray("Genres"));
					event.country = eventJson.getString("Country");
					event.producer = eventJson.getString("Producer");
					event.author = eventJson.getString("Author");
					event.ageLimit = eventJson.getString("AgeLimit");
					// Photos are optional: an absent or null key leaves the photo field unset.
					if (!eventJson.isNull("PhotoSmall")) {
						event.smallPhoto = parsePhoto(eventJson.getJSONObject("PhotoSmall"));
					}
					if (!eventJson.isNull("PhotoLarge")) {
						event.largePhoto = parsePhoto(eventJson.getJSONObject("PhotoLarge"));
					}

					eventItem.event = event;

					JSONArray seancesJSON = eventJson.getJSONArray("Seances");
					List seances = new ArrayList();
					for (int j = 0; j < seancesJSON.length(); j++) {
						JSONObject seanceJSON = seancesJSON.getJSONObject(j);
						EventFilter filter = new EventFilter();
						// Each seance starts from a new EventFilter, so a price of 0.00 keeps that
						// filter's own initial value.
						filter.minPrice = parsePrice(seanceJSON.getString("MinPrice"), filter.minPrice);
						filter.maxPrice = parsePrice(seanceJSON.getString("MaxPrice"), filter.maxPrice);
						filter.dateFrom = DateUtils.fromUnixSeconds(seanceJSON.getLong("FromDate"));
						filter.dateTo = DateUtils.fromUnixSeconds(seanceJSON.getLong("ToDate"));
						filter.eventId = seanceJSON.getLong("HallID");
						if (!seanceJSON.isNull("HallName")) {
							filter.title = seanceJSON.getString("HallName");
						}
						filter.placeId = seanceJSON.getLong("Format");
						// has is true even for an explicit JSON null, unlike the isNull test used
						// for HallName.
						if (seanceJSON.has("PriceText")) {
							filter.query = seanceJSON.getString("PriceText");
						}
						filter.subtitle = seanceJSON.getString("Seance");
						seances.add(filter);
					}
					eventItem.venues = seances;

					events.add(eventItem);
				}

			}
		}
	}

	// "0.00" means no price was given, so the default is kept
	private static BigDecimal parsePrice(String priceString, BigDecimal defaultPrice) {
		// Any other text goes to BigDecimal: 250.50 gives 250.50, while 0 or 0.0 do not match and
		// give zero; non-numeric text throws NumberFormatException.
		if (!priceString.equals("0.00")) {
			return new BigDecimal(priceString);
		}
		return defaultPrice;
	}

	private static Photo parsePhoto(JSONObject json) throws JSONException {
		Photo photo = new Photo();
		// All five keys are required; a missing one throws JSONException out of the whole parse.
		photo.url = json.getString("url");
		photo.width = json.getLong("w");
		photo.height = json.getLong("h");
		photo.size = json.getLong("size");
		photo.mimeType = json.getString("mime");
		return photo;
	}
}
