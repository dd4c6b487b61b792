/*
 * Info parser that produces Comment objects, adding commentLength to the base fields.
 */
package ru.weltelor.android.afisha.api.info.parser;

import org.json.JSONObject;

import ru.weltelor.android.afisha.api.info.Comment;
import ru.weltelor.android.utils.library.mcc.api.info.AppInfo;
import ru.weltelor.android.utils.library.mcc.api.info.parser.BaseInfoResponse;

public final class CommentDetailsParser extends BaseInfoResponse {
  @Override
  protected final AppInfo createInfo() {
    return new Comment();
  }

  @Override
  protected final void fillInfo(JSONObject object) {
    // Base fields are filled first; the cast below holds only while createInfo returns a Comment.
    super.fillInfo(object);
    ((Comment) info).commentLength = getLong(object, "commentLength");
  }
}
