/*
 * Builds ListItem objects, in array order, from the Types array of a reply whose result code is
 * zero.
 */
package ru.weltelor.android.afisha.api.common.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.utils.library.api.parser.BaseParser;

public final class TypesParser extends BaseParser {
  public List types = new ArrayList();

  @Override
  public final void parse(JSONObject object)
      throws JSONException {
    super.parse(object);
    // A nonzero result code leaves types empty; a missing key throws JSONException.
    if (resultCode == 0L) {
      JSONArray jsonArray = object.getJSONArray("Types");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        ListItem listItem = new ListItem(jsonObject.getLong("id"));
        listItem.title = jsonObject.getString("title");
        // sortKey comes from "ord"; the list itself is not sorted here.
        listItem.sortKey = jsonObject.getLong("ord");
        types.add(listItem);
      }
    }
  }
}
