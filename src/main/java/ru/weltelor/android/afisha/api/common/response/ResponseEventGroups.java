/*
 * Result response that reads its body through a GroupsParser and exposes the parsed ContentGroup
 * list.
 */
package ru.weltelor.android.afisha.api.common.response;

import com.b.a.am;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.common.parser.GroupsParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseEventGroups extends ResultResponse {
  private GroupsParser parser;

  public List groups;

  public ResponseEventGroups(am response)
      throws IOException, JSONException {
    super(response);
    parser = new GroupsParser();
    readFromRequest(parser);
    // groups shares the parser's list; on a nonzero result code it stays empty.
    groups = parser.groups;
  }
}
