/*
 * Result response that reads its body through a GenresParser and exposes the resulting id-to-name
 * map.
 */
package ru.weltelor.android.afisha.api.common.response;

import com.b.a.am;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.common.parser.GenresParser;
import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseEventGenres extends ResultResponse {
  private GenresParser parser;

  public Map genres;

  public ResponseEventGenres(am response)
      throws IOException, JSONException {
    super(response);
    parser = new GenresParser();
    readFromRequest(parser);
    // genres shares the parser's map, read after readFromRequest has run.
    genres = parser.genres;
  }
}
