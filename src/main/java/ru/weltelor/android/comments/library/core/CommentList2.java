package ru.weltelor.android.comments.library.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of comments as CommentListParser fills it: root comments in server order and replies
 * grouped by the id of their parent.
 */
public final class CommentList2 {
    public boolean authorized;
    public boolean loginRequired;
    public boolean ratingEnabled;
    public int perPage;
    /**
     * The page this list answers; the next page is asked for relative to it.
     */
    public int page;
    public int countAll;
    public int countRoot;
    public String objectId;
    /**
     * null when the server sends no top comment.
     */
    public Comment topComment;
    public List<Comment> rootComments = new ArrayList<Comment>();
    public Map<Long, List<Comment>> childComments = new HashMap<Long, List<Comment>>();
}
