package ru.weltelor.android.afisha.api.events.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.afisha.app.events.DigestEvent;
import ru.weltelor.android.afisha.app.events.Photo;
import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class DigestParser extends BaseParser {
  private long count;
  private long total;

  public List events = new ArrayList();

  /**
   * Reads only url; width, height, size and mime keep their defaults.
   */
  private static Photo parsePhoto(JSONObject object)
      throws JSONException {
    Photo photo = new Photo();
    photo.url = object.getString("url");
    return photo;
  }

  @Override
  public final void parse(JSONObject object)
      throws JSONException {
    super.parse(object);
    // A nonzero status leaves events empty and count and total at 0.
    if (resultCode == 0L) {
      count = object.getLong("Count");
      total = object.getLong("Total");

      JSONArray jsonArray = object.getJSONArray("Digest");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);

        // Any missing required key throws JSONException and stops the loop, leaving earlier events
        // in the list.
        DigestEvent digestEvent = new DigestEvent(jsonObject.getLong("EventID"));
        digestEvent.title = jsonObject.getString("ObjectID");

        digestEvent.startTime = jsonObject.getLong("TypeID");
        digestEvent.categoryIds = parseIds(jsonObject.getJSONArray("Groups"));
        digestEvent.subtitle = jsonObject.getString("Title");

        digestEvent.venueName = jsonObject.getString("Genre");
        digestEvent.venueIds = parseIds(jsonObject.getJSONArray("Genres"));
        digestEvent.city = jsonObject.getString("Country");

        digestEvent.genre = jsonObject.getString("Producer");
        digestEvent.website = jsonObject.getString("Author");
        digestEvent.venue = jsonObject.getString("Year");
        digestEvent.price = jsonObject.getString("AgeLimit");

        String _order = jsonObject.getString("Range");
        // "today" maps to 1, "soon" to 2, and any other value to 0.
        digestEvent.order = _order.equals("today") ? 1 : _order.equals("soon") ? 2 : 0;

        // Photos are optional: a missing or JSON-null key leaves the field null.
        if (!jsonObject.isNull("PhotoSmall")) digestEvent.photo = parsePhoto(jsonObject.getJSONObject("PhotoSmall"));
        if (!jsonObject.isNull("PhotoLarge")) digestEvent.thumbnail = parsePhoto(jsonObject.getJSONObject("PhotoLarge"));

        events.add(digestEvent);
      }
    }
  }
}
