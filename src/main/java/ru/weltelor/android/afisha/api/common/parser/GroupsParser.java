/*
 * Builds ContentGroup objects, in array order, from the Groups array of a reply whose result code
 * is zero.
 */
package ru.weltelor.android.afisha.api.common.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.afisha.app.catalog.ContentGroup;
import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class GroupsParser extends BaseParser {
  public List groups = new ArrayList();

  @Override
  public final void parse(JSONObject object)
      throws JSONException {
    super.parse(object);
    // Any nonzero result code skips parsing and leaves groups empty; a missing key throws
    // JSONException.
    if (resultCode == 0L) {
      JSONArray jsonArray = object.getJSONArray("Groups");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        ContentGroup contentGroup = new ContentGroup(jsonObject.getLong("id"));
        contentGroup.name = jsonObject.getString("name");
        // The code field takes the JSON "desc" value, not a key named code.
        contentGroup.code = jsonObject.getString("desc");
        groups.add(contentGroup);
      }
    }
  }
}
