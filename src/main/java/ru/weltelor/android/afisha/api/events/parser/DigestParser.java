/*
 * Parses a successful digest reply into DigestEvent objects, one per Digest entry in array order,
 * and records the reply's Count and Total. Every scalar field is required, so a missing key throws
 * JSONException and stops the parse with only the entries read so far in events. Only the two
 * photo keys may be absent or null, and photos here carry just a URL.
 */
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
   * Reads only the url key; width, height, size and type are not read here.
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
    if (resultCode == 0L) {
      count = object.getLong("Count");
      total = object.getLong("Total");

      JSONArray jsonArray = object.getJSONArray("Digest");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);

        DigestEvent digestEvent = new DigestEvent(jsonObject.getLong("EventID"));
        digestEvent.objectId = jsonObject.getString("ObjectID");

        digestEvent.typeId = jsonObject.getLong("TypeID");
        // The Groups and Genres arrays become id lists through parseIds from BaseParser.
        digestEvent.categoryIds = parseIds(jsonObject.getJSONArray("Groups"));
        digestEvent.title = jsonObject.getString("Title");

        digestEvent.genre = jsonObject.getString("Genre");
        digestEvent.genreIds = parseIds(jsonObject.getJSONArray("Genres"));
        digestEvent.country = jsonObject.getString("Country");

        digestEvent.producer = jsonObject.getString("Producer");
        digestEvent.author = jsonObject.getString("Author");
        digestEvent.year = jsonObject.getString("Year");
        digestEvent.ageLimit = jsonObject.getString("AgeLimit");

        String _order = jsonObject.getString("Range");
        // Range maps to order: "today" gives 1, "soon" gives 2, and any other value, such as
        // "later", gives 0.
        digestEvent.order = _order.equals("today") ? 1 : _order.equals("soon") ? 2 : 0;

        if (!jsonObject.isNull("PhotoSmall")) digestEvent.smallPhoto = parsePhoto(jsonObject.getJSONObject("PhotoSmall"));
        if (!jsonObject.isNull("PhotoLarge")) digestEvent.largePhoto = parsePhoto(jsonObject.getJSONObject("PhotoLarge"));

        events.add(digestEvent);
      }
    }
  }
}
