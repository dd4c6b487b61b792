/*
 * Parses a successful event list reply into Event objects, one per Events entry in array order,
 * plus the reply's Total. Each Event gets only summary fields: no description, creation date,
 * gallery or videos are read here. A missing required key throws JSONException mid-loop, leaving
 * events holding the entries parsed so far.
 */
package ru.weltelor.android.afisha.api.events.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.Photo;
import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class EventsParser extends BaseParser {
  /**
   * total stays 0 when the result code is nonzero.
   */
  public long total;
  public List events = new ArrayList();

  /**
   * Unlike the digest parser, this reads all five photo keys, and each is required.
   */
  private static Photo parsePhoto(JSONObject object)
      throws JSONException {
    Photo photo = new Photo();
    photo.url = object.getString("url");
    photo.width = object.getLong("w");
    photo.height = object.getLong("h");
    photo.size = object.getLong("size");
    photo.mimeType = object.getString("mime");
    return photo;
  }

  @Override
  public final void parse(JSONObject object)
      throws JSONException {
    super.parse(object);
    if (resultCode == 0L) {
      total = object.getLong("Total");

      JSONArray jsonArray = object.getJSONArray("Events");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);

        // Each entry builds a fresh Event keyed by EventID; duplicate ids produce separate
        // entries.
        Event event = new Event(jsonObject.getLong("EventID"));
        event.objectId = jsonObject.getString("ObjectID");

        event.typeId = jsonObject.getLong("TypeID");
        // Groups and Genres become id lists through parseIds.
        event.categoryIds = parseIds(jsonObject.getJSONArray("Groups"));
        event.title = jsonObject.getString("Title");

        event.genre = jsonObject.getString("Genre");
        event.genreIds = parseIds(jsonObject.getJSONArray("Genres"));
        event.country = jsonObject.getString("Country");

        event.producer = jsonObject.getString("Producer");
        event.author = jsonObject.getString("Author");
        event.year = jsonObject.getString("Year");
        event.ageLimit = jsonObject.getString("AgeLimit");

        // A missing or JSON-null photo key leaves smallPhoto or largePhoto null.
        if (!jsonObject.isNull("PhotoSmall")) event.smallPhoto = parsePhoto(jsonObject.getJSONObject("PhotoSmall"));
        if (!jsonObject.isNull("PhotoLarge")) event.largePhoto = parsePhoto(jsonObject.getJSONObject("PhotoLarge"));

        events.add(event);
      }
    }
  }
}
