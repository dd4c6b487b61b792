/*
 * Result response that reads its body through a TypesParser and exposes the parsed ListItem list.
 */
package ru.weltelor.android.afisha.api.common.response;

import com.b.a.am;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.common.parser.TypesParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseEventTypes extends ResultResponse {
  private TypesParser parser;

  public List types;

  public ResponseEventTypes(am response)
      throws IOException, JSONException {
    super(response);
    parser = new TypesParser();
    readFromRequest(parser);
    // types shares the parser's list, assigned after readFromRequest has run.
    types = parser.types;
  }
}
