/*
 * Coordinates asynchronous comment work: loading lists, posting new comments and voting, with
 * every task sharing one CommentsApi. Results come back through LoadListener, PostTaskListener and
 * VoteListener. These listeners clear the manager's bookkeeping in loadingIds or votingTasks and
 * publish events through the matching notifier. Only one load task and one post task are tracked
 * at a time, while votes are tracked per object id and comment id pair. Each cancel method
 * dispatches the API request id before cancelling the task with false as the interrupt flag.
 */
package ru.weltelor.android.comments.library.core;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weltelor.android.comments.library.api.CommentsApi;
import ru.weltelor.android.comments.library.api.CommentsResponseChecker;
import ru.weltelor.android.comments.library.api.CommentsStatusCode;
import ru.weltelor.android.comments.library.task.CommentListParams;
import ru.weltelor.android.comments.library.task.CommentListTask;
import ru.weltelor.android.comments.library.task.NewCommentParams;
import ru.weltelor.android.comments.library.task.NewCommentTask;
import ru.weltelor.android.comments.library.task.VoteCommentParams;
import ru.weltelor.android.comments.library.task.VoteCommentTask;
import ru.weltelor.android.utils.library.AsyncTaskUtils;
import ru.weltelor.android.utils.library.api.ApiRequest;

public final class CommentsManager {
    protected CommentsApi api;
    protected CommentListTask loadTask;
    /**
     * Holds object ids whose load has started. LoadListener removes each id when its task reports
     * success or error.
     */
    protected List<String> loadingIds = new ArrayList<String>();
    /**
     * Maps each object id and comment id pair to its vote task. Pair equality makes a repeated
     * pair hit the same entry.
     */
    protected Map<Pair<String, Long>, VoteCommentTask> votingTasks = new HashMap<Pair<String, Long>, VoteCommentTask>();
    protected NewCommentTask postTask;
    protected CommentsNotifier commentsNotifier;
    protected PostNotifier postNotifier;
    protected VoteNotifier voteNotifier;
    protected CommentsContext context;
    protected LoadListener loadListener;
    protected PostTaskListener postListener;
    protected VoteListener voteListener;

    /**
     * A null request falls back to a new ApiRequest built with CommentsResponseChecker. Every
     * notifier and listener receives this manager so that callbacks can update its state.
     */
    public CommentsManager(final ApiRequest request) {
        if (request != null) {
            api = new CommentsApi(request);
        } else {
            api = new CommentsApi(new ApiRequest(new CommentsResponseChecker()));
        }
        commentsNotifier = new CommentsNotifier(this);
        loadListener = new LoadListener(this);
        postNotifier = new PostNotifier(this);
        postListener = new PostTaskListener(this);
        voteNotifier = new VoteNotifier(this);
        voteListener = new VoteListener(this);
    }

    /**
     * Maps an API status to the numeric code carried in events; for example, INVALID_CAPTCHA gives
     * 4. Any status not listed gives 1. Only OK maps to 0, the value the listeners use for
     * success.
     */
    public static int toErrorCode(final CommentsStatusCode code) {
        switch (code) {
            case OK:
                return 0;
            case ONLY_AUTH:
                return 5;
            case LONG_AUTHOR:
                return 8;
            case LONG_TEXT:
                return 6;
            case NOT_AUTHORIZED:
                return 3;
            case INVALID_CAPTCHA:
                return 4;
            case VOTE_DISABLED:
                return 9;
            case ALREADY_VOTED:
                return 10;
            case NO_GRANTS:
                return 11;
            case COMMENTS_DISABLED:
                return 12;
            case COMMENTS_READONLY:
                return 13;
            case INVALID_DATA:
                return 7;
            case INVALID_OBJECT_ID:
                return 14;
            case INVALID_COMMENT_ID:
                return 15;
            case INVALID_EMAIL:
                return 16;
            case UNKNOWN_OBJECT:
                return 17;
            case UNKNOWN_COMMENT:
                return 18;
            case UNSUPPORTED_METHOD:
                return 19;
            default:
                return 1;
        }
    }

    /**
     * True only when a task is stored for the pair and is still running. A finished task left in
     * the map does not block a new vote.
     */
    private boolean isVoting(final String objectId, final long commentId) {
        final Pair<String, Long> pair = Pair.create(objectId, commentId);
        return votingTasks.containsKey(pair) && AsyncTaskUtils.isRunning(votingTasks.get(pair));
    }

    public CommentsApi getApi() {
        return api;
    }

    /**
     * Cancels any running post first, so postTask always refers to the latest post only.
     */
    public void postAuthorized(final NewComment comment, final String token) {
        cancelPosting();
        postTask = new NewCommentTask();
        postTask.execute(new NewCommentParams(api, comment, token, postListener));
    }

    /**
     * Works like postAuthorized but sends the captcha instead of a token.
     */
    public void postWithCaptcha(final NewComment comment, final Captcha captcha) {
        cancelPosting();
        postTask = new NewCommentTask();
        postTask.execute(new NewCommentParams(api, comment, captcha, postListener));
    }

    /**
     * Refuses with false while the same object id is already loading. A different id starts a new
     * task that replaces loadTask, so isLoading for the earlier id then follows the new task's
     * state.
     */
    public boolean loadComments(final long startId, final String objectId, final long itemId, final int type, final String sort, final boolean asc) {
        if (isLoading(objectId)) {
            return false;
        }
        loadTask = new CommentListTask();
        loadTask.execute(new CommentListParams(api, startId, objectId, itemId, type, sort, asc, loadListener, context));
        loadingIds.add(objectId);
        return true;
    }

    /**
     * Both conditions are needed: an id still left in loadingIds does not count as loading once
     * loadTask has stopped.
     */
    public boolean isLoading(final String objectId) {
        return AsyncTaskUtils.isRunning(loadTask) && loadingIds.contains(objectId);
    }

    /**
     * The currency and postId arguments form the object id and comment id key. Returns false while
     * a vote for that same pair is still running.
     */
    public boolean vote(final String currency, final long postId, final int score, final String token) {
        if (isVoting(currency, postId)) {
            return false;
        }
        VoteCommentTask voteCommentTask = new VoteCommentTask();
        voteCommentTask.execute(new VoteCommentParams(api, currency, postId, score, token, voteListener));
        // Stored after execute, overwriting any finished task under the same key.
        votingTasks.put(Pair.create(currency, postId), voteCommentTask);
        return true;
    }

    public CommentsNotifier getCommentsNotifier() {
        return commentsNotifier;
    }

    public PostNotifier getPostNotifier() {
        return postNotifier;
    }

    public VoteNotifier getVoteNotifier() {
        return voteNotifier;
    }

    /**
     * The list request id is dispatched to the API before the task itself is cancelled.
     */
    public void cancelLoading() {
        if (AsyncTaskUtils.isRunning(loadTask)) {
            api.dispatch("Comments_List");
            loadTask.cancel(false);
        }
    }

    public void cancelPosting() {
        if (AsyncTaskUtils.isRunning(postTask)) {
            api.dispatch("Comments_Post");
            postTask.cancel(false);
        }
    }

    /**
     * First checks whether any vote is running. Only then does it walk the map, dispatching each
     * running vote's request id and cancelling that task. The map is cleared in every case, so
     * finished entries are dropped too.
     */
    public void cancelVotes() {
        final Collection<VoteCommentTask> values = votingTasks.values();
        boolean running = false;
        if (values != null) {
            for (final VoteCommentTask task : values) {
                if (AsyncTaskUtils.isRunning(task)) {
                    running = true;
                    break;
                }
            }
        }
        if (running) {
            for (final Map.Entry<Pair<String, Long>, VoteCommentTask> entry : votingTasks.entrySet()) {
                final Pair<String, Long> value = entry.getKey();
                // Re-checked per key so that finished tasks are skipped.
                if (isVoting(value.first, value.second)) {
                    api.dispatch(CommentsApi.voteRequestId(value.first, value.second));
                    votingTasks.get(value).cancel(false);
                }
            }
        }
        votingTasks.clear();
    }
}
