/*
 * Describes the Events_Groups call: a fixed service URL with action, version and regid query
 * parameters, parsed into ResponseEventGroups.
 */
package ru.weltelor.android.afisha.api.common.request;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.afisha.api.common.response.ResponseEventGroups;
import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;

public final class GroupsRequest extends ApiRequest {
  public GroupsRequest(String apiVersion, Object callbackTag) {
    this.url = "https://api.example/service/api/afisha/";
    addQueryParam("action", "Events_Groups");
    addQueryParam("v", apiVersion);
    // regid is fixed rather than taken from a parameter.
    addQueryParam("regid", "29");
    this.tag = callbackTag;
  }

  @Override
  protected final ResponseMetadata parseResponse(am response)
      throws IOException, JSONException {
    // Parsing runs in the ResponseEventGroups constructor, whose IOException or JSONException
    // propagates from here.
    return new ResponseEventGroups(response);
  }
}
