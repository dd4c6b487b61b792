/*
 * Turns the "list" object of a comment API response into a CommentList2. Common fields go to the
 * base parser first. The list-wide flags and paging counters are copied next, then the optional
 * top comment. Each entry of "comments" is built by parseComment and routed by parent id: id 0
 * goes to rootComments in server order, and any other id goes to a childComments bucket for that
 * parent. After every entry is placed, each bucket is sorted by date. If the response has no
 * "list", the list field is left untouched, which is null for a new parser.
 */
package ru.weltelor.android.comments.library.api.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.comments.library.core.Comment;
import ru.weltelor.android.comments.library.core.CommentList2;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.api.parser.BaseResponseParser;

/**
 * Парсер комментариев.
 */

public final class CommentListParser extends BaseResponseParser {
    /**
     * The comparator keeps no state, so one static instance is shared by all parser objects and
     * threads.
     */
    private static Comparator dateComparator = new CommentDateComparator();
    public CommentList2 list;


    @Override
    public final void parse(JSONObject json) throws JSONException {
        // The base parser reads the common response fields before the list-specific ones.
        super.parse(json);
        JSONObject listJson = json.optJSONObject("list");
        if (listJson != null) {
            list = new CommentList2();
            list.authorized = listJson.optBoolean("isAuth");
            list.loginRequired = listJson.optBoolean("isLoginRequired");
            list.ratingEnabled = listJson.optBoolean("isRatingEnabled");
            // optInt yields 0 for a missing or non-numeric key, so absent paging fields read as 0,
            // not as an error.
            list.perPage = listJson.optInt("per_page");
            list.page = listJson.optInt("page");
            list.countAll = listJson.optInt("countAll");
            list.countRoot = listJson.optInt("countRoot");
            list.objectId = listJson.optString("objectId");
            // isNull is true for both a missing key and JSON null, so topComment stays unset in
            // either case.
            if (!listJson.isNull("topComment")) {
                list.topComment = parseComment(listJson.optJSONObject("topComment"));
            }
            JSONArray commentsJson = listJson.optJSONArray("comments");
            if (commentsJson != null) {
                for (int i = 0; i < commentsJson.length(); i++) {
                    // getJSONObject throws JSONException if an array element is not an object,
                    // which aborts the whole parse.
                    Comment comment = parseComment(commentsJson.getJSONObject(i));
                    // A missing "parent" key also reads as 0 through optLong, so such a comment is
                    // treated as a root.
                    if (comment.parentId == 0) {
                        list.rootComments.add(comment);
                    } else {
                        // replies are grouped by the id of their parent comment
                        if (!list.childComments.containsKey(comment.parentId)) {
                            list.childComments.put(comment.parentId, new ArrayList<Comment>());
                        }
                        list.childComments.get(comment.parentId).add(comment);
                    }
                }
                // Sorting runs only once all entries are placed, so replies that arrive out of
                // order, e.g. dates 30 then 10 under parent 5, end up as 10, 30.
                for (List<Comment> child : list.childComments.values()) {
                    Collections.sort(child, dateComparator);
                }
            }
        }
    }

    private static Comment parseComment(JSONObject json) {
        Comment comment = new Comment(json.optLong("commentId"));
        comment.objectId = json.optString("objectId");
        comment.parentId = json.optLong("parent");
        comment.level = json.optLong("level");
        // "created" is read as a string and parsed, so both 1430000000 and "1430000000" work. A
        // missing key gives an empty string, and Long.parseLong then throws NumberFormatException,
        // which is not a JSONException.
        comment.date = DateUtils.fromUnixSeconds(Long.parseLong(json.optString("created")));
        comment.name = json.optString("name");
        comment.text = json.optString("text");
        comment.approved = json.optBoolean("isVisible");
        comment.upvotes = json.optLong("votesPositive");
        comment.downvotes = json.optLong("votesNegative");
        comment.childCount = json.optLong("childCount");
        // cityName is assigned only when the key exists and is not JSON null; otherwise it keeps
        // whatever Comment gives it by default.
        if (!json.isNull("cityName")) {
            comment.cityName = json.optString("cityName");
        }
        return comment;
    }

}
