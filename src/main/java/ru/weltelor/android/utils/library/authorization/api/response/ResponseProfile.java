/*
 * Wraps the profile info reply in the same way: ProfileInfoParser runs through readFromRequest and
 * its Profile becomes info. The parser creates its Profile up front, so a non-zero result code
 * yields an unfilled profile rather than none.
 */
package ru.weltelor.android.utils.library.authorization.api.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.authorization.api.parser.ProfileInfoParser;
import ru.weltelor.android.utils.library.authorization.storage.Profile;

/**
 * Ответ метода получения информации о профиле пользователя
 */
public class ResponseProfile extends ResultResponse {

    public Profile info;

    public ResponseProfile(am response)
            throws IOException, JSONException {
        super(response);

        ProfileInfoParser pp = new ProfileInfoParser();
        readFromRequest(pp);
        info = pp.profile;
    }

}
