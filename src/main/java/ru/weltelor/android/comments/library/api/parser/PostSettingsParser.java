/*
 * Parses the reply to a comment post. After base parsing, if a non-null "post" object is present,
 * its onPremoderation flag is copied into settings; otherwise settings keeps its freshly
 * constructed values.
 */
package ru.weltelor.android.comments.library.api.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.comments.library.core.PostResult;
import ru.weltelor.android.utils.library.api.parser.BaseResponseParser;

/**
 * Парсит ответ на отправку комментария.
 */

public final class PostSettingsParser extends BaseResponseParser {
    public PostResult settings = new PostResult();

    @Override
    public final void parse(JSONObject json) throws JSONException {
        super.parse(json);
        if (!json.isNull("post")) {
            // This reassigns only the local parameter, so the caller's object is unchanged.
            json = json.getJSONObject("post");
            // getBoolean throws JSONException if the flag is missing or not a boolean, unlike the
            // opt calls used elsewhere.
            settings.onPremoderation = json.getBoolean("onPremoderation");
        }
    }
}
