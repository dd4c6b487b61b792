/*
 * Maps genre id to name from the Genres array of a successful reply.
 */
package ru.weltelor.android.afisha.api.common.parser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class GenresParser extends BaseParser {
  /**
   * Keys are boxed Long values, so a lookup with an Integer id finds nothing.
   */
  public Map genres = new HashMap();

  @Override
  public final void parse(JSONObject object)
      throws JSONException {
    super.parse(object);
    // A nonzero code leaves the map empty; a repeated id keeps the last name.
    if (resultCode == 0L) {
      JSONArray jsonArray = object.getJSONArray("Genres");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        genres.put(jsonObject.getLong("id"), jsonObject.getString("name"));
      }
    }
  }
}
