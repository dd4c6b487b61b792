/*
 * RecyclerView that shows the comments of one object and, as an Observer, applies the results
 * delivered for that object. Layout resources, label styles and text settings come from XML
 * attributes or setters and are stored on the CommentAdapter created in initialize. A full load
 * (refresh or loadComments) sets pendingLoad so that its CommentsLoadEvent replaces the adapter
 * data, while loadMoreComments leaves the flag false so the reply is appended and the footer
 * updated. Votes change counts locally in voteForComment and are undone when a failing VoteEvent
 * arrives. commentManager, networkNotificationManager and authorizationManager must be set before
 * loads and votes are processed.
 */
package ru.weltelor.android.comments.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.comments.library.core.Comment;
import ru.weltelor.android.comments.library.core.CommentList2;
import ru.weltelor.android.comments.library.core.CommentsLoadEvent;
import ru.weltelor.android.comments.library.core.CommentsManager;
import ru.weltelor.android.comments.library.core.CommentsStore;
import ru.weltelor.android.comments.library.core.VoteEvent;
import ru.weltelor.android.utils.library.NetworkChecker;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;

public class CommentListView extends RecyclerView implements Observer {
    public CommentAdapter adapter;
    /**
     * The attribute constructor sets this to 7 unless childMaxDrawingLevel overrides it; the plain
     * constructor leaves it at 0 until the setter is called.
     */
    int childMaxDrawingLevel;
    /**
     * Indent in pixels. The attribute constructor resolves it from a dimension resource, while the
     * setter takes pixels directly.
     */
    int childLevelIndent;
    boolean ratingEnabled;
    /**
     * Cached login state. It is recomputed from the auth manager, overwritten by each successful
     * load and cleared on vote result 3. A change seen when the window becomes visible rebinds
     * every row.
     */
    boolean authState;
    /**
     * Key compared with event.objectId to pick out this list's events. It is "" until
     * setCommentParams runs, which stores null when the bundle lacks "objectId".
     */
    String objectIdValue;
    IdClickListener onAddingCommentClickListener;

    /**
     * Raw set of ids of comments voted on here. An id is added when a vote is sent, removed when
     * the vote fails, and kept for result 10.
     */
    HashSet votedIds;
    /**
     * Label rebuilt by setCommentParams as CommentListView(<objectIdValue>).
     */
    public String objectId = "CommentListView";
    int itemLayoutResource;
    int topLayoutResource;
    int footerLayoutResource;
    LinearLayoutManager layoutManager;

    View.OnClickListener minusClickListener;
    View.OnClickListener plusClickListener;

    /**
     * Store fetched in initialize; its prefs supply the saved list direction.
     */
    private CommentsStore commentsServiceHolder;

    /**
     * Defaults to a ListErrorCallback bound to this view until the setter replaces it.
     */
    ErrorCallback onAuthRequiredListener = new ListErrorCallback(this);
    private Sentinel onCommentListUpdateListener;
    /**
     * Колбэк состояния загрузки списка комментариев
     */
    private LoadStateListener onRefreshListener;

    /**
     * Показатель, с которого надо показывать следующую страницу
     */
    int loadedOffset = 0;

    /**
     * Receives onError, onLoadMore, onReload and onRetry; each call site checks it for null.
     */
    private CommentListCallbacks emptyViewPresenter;

    public CommentsManager commentManager;
    /**
     * Consulted for online state before every load and vote.
     */
    public NetworkChecker networkNotificationManager;
    /**
     * Either 1 or the "list_direction" preference. A value of -1 makes isReversed true and
     * reverses the layout. The value is also the offset of a full load and the step to the next
     * page.
     */
    private int listDirection = 1;
    /**
     * True from an accepted full load until its CommentsLoadEvent arrives; update uses it to
     * choose replace over append.
     */
    private boolean pendingLoad = false;
    private long commentedItemId;
    private long parentId;
    private boolean loginRequired;
    private AuthManager authorizationManager;
    /**
     * When non-null, showMessage and showLongMessage raise no Toast.
     */
    Marker messageHandler;
    CommentMessages stringResources;
    CommentItemDecorator commentItemDecorator;

    public CommentListView(Context context) {
        super(context);

        initialize();
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initialize must run first, because it creates the adapter that the attribute handlers
        // below write into.
        initialize();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentListView);

        if (a.hasValue(R.styleable.CommentListView_textColor)) {
            setTextColor(a.getColor(R.styleable.CommentListView_textColor, 0xFFFFFFFF));
        }

        if (a.hasValue(R.styleable.CommentListView_textSize)) {
            setTextSize(a.getDimension(R.styleable.CommentListView_textSize, 14.0f));
        }

        Typeface tf = Typeface.DEFAULT;
        if (a.hasValue(R.styleable.CommentListView_typeface)) {
            // 0 is default, 1 monospace, 2 sans serif and 3 serif; any other value falls back to
            // the default.
            int fontFamily = a.getInteger(R.styleable.CommentListView_typeface, 0);
            switch (fontFamily) {
                case 0:
                    tf = Typeface.DEFAULT;
                    break;
                case 1:
                    tf = Typeface.MONOSPACE;
                    break;
                case 2:
                    tf = Typeface.SANS_SERIF;
                    break;
                case 3:
                    tf = Typeface.SERIF;
                    break;
                default:
                    tf = Typeface.DEFAULT;
                    break;
            }
        }

        int style = Typeface.NORMAL;
        if (a.hasValue(R.styleable.CommentListView_textStyle)) {
            // The style integer goes straight to Typeface.create; it is NORMAL when the attribute
            // is absent.
            style = a.getInteger(R.styleable.CommentListView_textStyle, 0);
        }

        // Called even when no typeface attributes are present, so this constructor always sets
        // adapter.typeface.
        setTypeface(Typeface.create(tf, style));

        if (a.hasValue(R.styleable.CommentListView_authorLabelStyle)) {
            // Each style override reaches the adapter only when its attribute is present. The
            // fallback in getResourceId applies when the value is not a resource reference.
            int authorLabelStyle = a.getResourceId(R.styleable.CommentListView_authorLabelStyle, R.style.LabelAuthor);
            adapter.authorStyle = authorLabelStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_votePlusLabelStyle)) {
            int votePlusLabelStyle = a.getResourceId(R.styleable.CommentListView_votePlusLabelStyle, R.style.LabelVotePlus);
            adapter.votePlusStyle = votePlusLabelStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_voteMinusLabelStyle)) {
            int voteMinusLabelStyle = a.getResourceId(R.styleable.CommentListView_voteMinusLabelStyle, R.style.LabelVoteMinus);
            adapter.voteMinusStyle = voteMinusLabelStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_voteSeparatorLabelStyle)) {
            int voteSeparatorLabelStyle = a.getResourceId(R.styleable.CommentListView_voteSeparatorLabelStyle, R.style.LabelVoteSeparator);
            adapter.separatorStyle = voteSeparatorLabelStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_voteButtonPlusDrawable)) {
            int voteButtonPlusStyle = a.getResourceId(R.styleable.CommentListView_voteButtonPlusDrawable, R.drawable.plus);
            adapter.votePlusButtonStyle = voteButtonPlusStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_voteButtonMinusDrawable)) {
            int voteButtonMinusStyle = a.getResourceId(R.styleable.CommentListView_voteButtonMinusDrawable, R.drawable.minus);
            adapter.voteMinusButtonStyle = voteButtonMinusStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_cityLabelStyle)) {
            int cityLabelStyle = a.getResourceId(R.styleable.CommentListView_cityLabelStyle, R.style.LabelCity);
            adapter.cityStyle = cityLabelStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_createdLabelStyle)) {
            int createdLabelStyle = a.getResourceId(R.styleable.CommentListView_createdLabelStyle, R.style.LabelCreated);
            adapter.timeStyle = createdLabelStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_textLabelStyle)) {
            int textLabelStyle = a.getResourceId(R.styleable.CommentListView_textLabelStyle, R.style.LabelText);
            adapter.textStyle = textLabelStyle;
        }

        if (a.hasValue(R.styleable.CommentListView_buttonsBackground)) {
            int textButtonsBackground = a.getResourceId(R.styleable.CommentListView_buttonsBackground, android.R.drawable.btn_default);
            adapter.voteBackground = textButtonsBackground;
        }

        if (a.hasValue(R.styleable.CommentListView_buttonsLabelStyle)) {
            int buttonsLabelStyle = a.getResourceId(R.styleable.CommentListView_buttonsLabelStyle, android.R.style.Widget_Button);
            adapter.buttonStyle = buttonsLabelStyle;
        }
        // Default depth cap, replaced below when the attribute is set.
        childMaxDrawingLevel = 7;

        if (a.hasValue(R.styleable.CommentListView_childMaxDrawingLevel)) {
            childMaxDrawingLevel = a.getInt(R.styleable.CommentListView_childMaxDrawingLevel, 7);
        }

        int defaultValue = R.dimen.comment_level_indent;
        if (a.hasValue(R.styleable.CommentListView_childLevelIndent)) {
            defaultValue = a.getResourceId(R.styleable.CommentListView_childLevelIndent, R.dimen.comment_level_indent);
        }
        // Stored in whole pixels; getDimensionPixelOffset truncates the scaled dimension, so
        // 12.7px becomes 12.
        childLevelIndent = getResources().getDimensionPixelOffset(defaultValue);

        // Layout overrides follow the same rule; without them, the defaults set in initialize
        // remain.
        if (a.hasValue(R.styleable.CommentListView_itemLayoutResource)) {
            int value = a.getResourceId(R.styleable.CommentListView_itemLayoutResource, R.layout.comment_list_item);
            itemLayoutResource = value;
        }

        if (a.hasValue(R.styleable.CommentListView_topLayoutResource)) {
            int value = a.getResourceId(R.styleable.CommentListView_topLayoutResource, R.layout.comment_list_top);
            topLayoutResource = value;
        }

        if (a.hasValue(R.styleable.CommentListView_footerLayoutResource)) {
            int value = a.getResourceId(R.styleable.CommentListView_footerLayoutResource, R.layout.comment_list_footer);
            footerLayoutResource = value;
        }

        // The TypedArray goes back to its pool and must not be read after this.
        a.recycle();

    }

    /**
     * Routes an error message. If the list is empty, replaceEmpty is false and a presenter is set,
     * the text goes to onError and nothing else happens. Otherwise a short Toast appears unless
     * messageHandler is set. For example, a failed first load shows in the empty view, while the
     * same failure over loaded comments shows as a Toast.
     */
    private void showMessage(@StringRes int id, boolean replaceEmpty) {
        if (adapter.isEmpty()) {
            if (!replaceEmpty && emptyViewPresenter != null) {
                emptyViewPresenter.onError(getResources().getString(id));
                return;
            }
        }
        if (messageHandler == null) {
            Toast.makeText(getContext(), id, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Long-duration variant with no empty-list routing; messageHandler silences it in the same
     * way.
     */
    static void showLongMessage(CommentListView view, int id) {
        if (view.messageHandler == null) {
            Toast.makeText(view.getContext(), id, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Голос учитывается в списке сразу после отправки запроса; при ошибке он откатывается в update()
     */
    static void voteForComment(CommentListView view, long commentId, int delta) {
        // The && short-circuits, so vote() is not called when checkOnline fails. Local counts
        // change only after vote() returns true.
        if (view.networkNotificationManager.checkOnline(view.networkNotificationManager.lastToastTime == 0L)
                && view.commentManager.vote(view.objectIdValue, commentId, delta, view.getAuthToken())) {
            int position = view.adapter.findPositionById(commentId);
            Comment comment = view.adapter.getComment(position);
            // A delta of -1 adds a downvote and 1 adds an upvote, each recording the id. Any other
            // delta changes nothing but still rebinds the row.
            switch (delta) {
                case -1: {
                    comment.downvotes += 1;
                    view.votedIds.add(comment.id);
                    break;
                }
                case 1: {
                    comment.upvotes += 1;
                    view.votedIds.add(comment.id);
                    break;
                }
                default:
                    break;
            }
            // Rebinds only the vote views of the row.
            view.refreshItem(comment, position);
        }
    }

    /**
     * A null holder means the row is not laid out; nothing is rebound, and the change stays in the
     * Comment object.
     */
    private void refreshItem(Comment comment, int position) {
        CommentViewHolder holder = (CommentViewHolder) findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.bindVotes(comment);
        }
    }

    /**
     * Sums the child list sizes across all parents. For example, {5: [a, b], 7: [c]} gives 3, and
     * an empty map gives 0.
     */
    static int countItems(Map<Long, List<Comment>> childCounts) {
        int result = 0;
        for (List<Comment> value : childCounts.values()) {
            result += value.size();
        }
        return result;
    }

    private void initialize() {
        votedIds = new HashSet();
        objectIdValue = "";
        authState = false;

        topLayoutResource = R.layout.comment_list_top;
        itemLayoutResource = R.layout.comment_list_item;
        footerLayoutResource = R.layout.comment_list_footer;

        minusClickListener = new CommentListCollapseClickListener(this);
        plusClickListener = new CommentListExpandClickListener(this);

        commentsServiceHolder = CommentsStore.getInstance(getContext());
        listDirection = 1;
        // The stored direction is read only when the store reports a current version; otherwise
        // the direction stays 1.
        if (commentsServiceHolder.isVersionCurrent()) {
            listDirection = commentsServiceHolder.getPrefs().getInt("list_direction", 1);
        }

        // Must follow the direction read above, since setReverseLayout depends on isReversed().
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setReverseLayout(isReversed());
        setLayoutManager(layoutManager);

        // Created after the default layout resources are set. The attribute constructor then
        // overrides those fields and the adapter styles.
        adapter = new CommentAdapter(this);
        setAdapter(adapter);

        stringResources = new CommentMessages();
    }

    public void setAuthorizationManager(AuthManager authorizationManager) {
        this.authorizationManager = authorizationManager;
        // Recomputes authState at once, so the manager passed in must not be null.
        updateAuthState();
    }

    private boolean getAuthState() {
        // Logged in only when the preferences say authorized and the token is non-empty;
        // TextUtils.isEmpty treats a null token as empty too.
        return authorizationManager.preferences.isAuthorized() && !TextUtils.isEmpty(authorizationManager.preferences.getAuthData().token);
    }

    public void setBestLayoutResource(int layoutResource) {
        topLayoutResource = layoutResource;
    }

    public void setCommentManager(CommentsManager commentManager) {
        this.commentManager = commentManager;
    }

    /**
     * Both callers reach this with an empty adapter: updateViews while a load runs, and
     * loadComments after a request is accepted.
     */
    private void showEmptyView() {
        if (emptyViewPresenter != null) {
            emptyViewPresenter.onLoadMore();
        }
    }

    final String getAuthToken() {
        // Returns an empty string when no auth manager is set, so loads and votes then send "" as
        // the token.
        return authorizationManager != null ? authorizationManager.preferences.getAuthData().token : "";
    }

    public final void updateAuthState() {
        // getAuthState dereferences the manager, so this may only be called after
        // setAuthorizationManager.
        authState = getAuthState();
    }

    public void setOnCommentListUpdateListener(Sentinel l) {
        onCommentListUpdateListener = l;
    }

    public void setTextColor(int color) {
        adapter.textColor = color;
    }

    public void setTextSize(float size) {
        adapter.textSize = size;
    }

    public void setTypeface(Typeface tf) {
        adapter.typeface = tf;
    }

    public void setCommentItemDecorator(CommentItemDecorator commentItemDecorator) {
        this.commentItemDecorator = commentItemDecorator;
    }

    public CommentListState getState() {
        // Returns null only when no adapter exists; otherwise the snapshot is built from this
        // view.
        return adapter != null ? new CommentListState(this) : null;
    }

    public void setState(CommentListState state) {
        // A null state is ignored; loadedOffset resumes from state.maxDepth.
        if (state != null && adapter != null) {
            adapter.loading = state.loading;
            adapter.errorText = state.errorText;
            adapter.footerShown = state.footerShown;
            adapter.headerComment = state.headerComment;
            adapter.comments = state.comments;
            adapter.childCounts = state.childCounts;
            adapter.items = state.items;
            adapter.expandedIds = state.expandedIds;
            adapter.totalCount = state.totalCount;

            loadedOffset = state.maxDepth;
        }
    }

    public final boolean isReversed() {
        return listDirection == -1;
    }

    /**
     * Maps list and loading state to presenter calls: comments shown gives onReload, empty and
     * loading gives onLoadMore, and empty and idle gives onRetry. The refresh listener's flag is
     * true only when comments are shown and a load runs; for example, 10 rows while loading gives
     * true, and 0 rows while loading gives false.
     */
    public final void updateViews() {
        boolean hasComments = !adapter.isEmpty();
        // A missing commentManager counts as not loading.
        boolean isLoading = commentManager != null && commentManager.isLoading(objectIdValue);
        if (onRefreshListener != null) {
            onRefreshListener.onLoadingChanged(hasComments && isLoading);
        }
        if (hasComments) {
            if (emptyViewPresenter != null) {
                emptyViewPresenter.onReload();
            }
        } else {
            if (isLoading) {
                showEmptyView();
            } else if (emptyViewPresenter != null) {
                emptyViewPresenter.onRetry();
            }
        }
    }

    public void setOnRefreshListener(LoadStateListener l) {
        onRefreshListener = l;
    }

    public final void refresh() {
        // Fails fast if either manager is missing; loadComments itself does not check.
        if (commentManager == null || networkNotificationManager == null) {
            throw new IllegalStateException("For updating you need to set CommentsManager, NetworkNotificationManager");
        }
        loadComments();
    }

    public final void loadComments() {
        if (!networkNotificationManager.isOnline()) {
            // When offline, message index 10 is shown, in the empty view if the list is empty, and
            // the refresh listener is told the load failed.
            showMessage(CommentMessages.getErrorMessage(10), false);

            if (onRefreshListener != null) {
                onRefreshListener.onLoadFailed();
            }
        } else {
            // The offset argument is listDirection. pendingLoad is set only when the manager
            // accepts the request, so the reply replaces the list.
            if (commentManager.loadComments(commentedItemId, objectIdValue, parentId, listDirection, getAuthToken(), isReversed())) {
                pendingLoad = true;
                // An empty list gets the loading empty state; otherwise the refresh listener hears
                // that loading started.
                if (adapter.isEmpty()) {
                    showEmptyView();
                } else {
                    if (onRefreshListener != null) {
                        onRefreshListener.onLoadStarted();
                    }
                }
            }
        }
    }

    public final void loadMoreComments() {
        // The next page continues from the last loaded offset in the list's direction: 3 + 1 = 4,
        // or -3 + -1 = -4 when reversed.
        int offset = loadedOffset + listDirection;

        if (!networkNotificationManager.isOnline()) {
            // Offline here only shows the message; the refresh listener is not told.
            showMessage(CommentMessages.getErrorMessage(10), false);
        } else {
            if (commentManager.loadComments(commentedItemId, objectIdValue, parentId, offset, getAuthToken(), isReversed())) {
                // pendingLoad stays false, so update appends the reply; the footer row switches to
                // its loading state.
                adapter.footerShown = true;
                adapter.loading = true;
                // Rebinds the row at index getCommentCount(), the same index update rebinds after
                // a failed page.
                adapter.notifyItemChanged(adapter.getCommentCount());
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and other values change nothing.
        switch (visibility) {
            case View.VISIBLE:
                // With no auth manager the user counts as logged out. Only a change from the
                // cached state rebinds every row.
                boolean newAuthState = false;
                if (authorizationManager != null) {
                    newAuthState = getAuthState();
                }
                if (authState != newAuthState && adapter != null) {
                    authState = newAuthState;
                    adapter.notifyDataSetChanged();
                }
                break;
            case View.GONE:
                // Going GONE cancels pending loads and votes, so commentManager must be set by
                // then.
                commentManager.cancelLoading();
                commentManager.cancelVotes();
                break;
        }
    }

    public void setChildLevelIndent(int childLevelIndent) {
        this.childLevelIndent = childLevelIndent;
    }

    public void setChildMaxDrawingLevel(int childMaxDrawingLevel) {
        this.childMaxDrawingLevel = childMaxDrawingLevel;
    }

    public void setCommentParams(Bundle params) {
        // Missing keys default to 0 or false; getString returns null when "objectId" is absent.
        commentedItemId = params.getLong("commentedItemId", 0);
        objectIdValue = params.getString("objectId");
        parentId = params.getLong("parentId", 0);
        loginRequired = params.getBoolean("cLoginRequired", false);
        ratingEnabled = params.getBoolean("cRating", false);
        objectId = "CommentListView(" + objectIdValue + ")";
    }

    /**
     * Writes the same keys setCommentParams reads, so the bundle round-trips. The rating and login
     * values reflect the last successful load, which overwrites them.
     */
    public Bundle getCommentsParams() {
        Bundle result = new Bundle();
        result.putLong("commentedItemId", commentedItemId);
        result.putString("objectId", objectIdValue);
        result.putLong("parentId", parentId);
        result.putBoolean("cLoginRequired", loginRequired);
        result.putBoolean("cRating", ratingEnabled);

        return result;
    }

    public void setEmptyViewPresenter(CommentListCallbacks emptyViewPresenter) {
        this.emptyViewPresenter = emptyViewPresenter;
    }

    public void setFooterLayoutResource(int footerLayoutResource) {
        this.footerLayoutResource = footerLayoutResource;
    }

    public void setItemLayoutResource(int layoutResource) {
        itemLayoutResource = layoutResource;
    }

    public void setMessageHandler(Marker messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNetworkNotificationManager(NetworkChecker networkNotificationManager) {
        this.networkNotificationManager = networkNotificationManager;
    }

    public void setOnAddingCommentClickListener(IdClickListener onAddingCommentClickListener) {
        this.onAddingCommentClickListener = onAddingCommentClickListener;
    }

    public void setOnAuthRequiredListener(ErrorCallback onAuthRequiredListener) {
        this.onAuthRequiredListener = onAuthRequiredListener;
    }

    public void setStringResources(CommentMessages messages) {
        stringResources = messages;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof CommentsLoadEvent) {
            CommentsLoadEvent event = (CommentsLoadEvent) data;
            // Events for other objects are ignored.
            if (event.objectId.equals(objectIdValue)) {
                boolean success = event.result == 0;
                if (!success) {
                    int errResId;
                    // Load result codes map to CommentMessages indices: 2 gives 2, 12 gives 3, and
                    // any other code gives 4.
                    switch (event.result) {
                        case 2:
                            errResId = CommentMessages.getErrorMessage(2);
                            break;
                        case 12:
                            errResId = CommentMessages.getErrorMessage(3);
                            break;
                        default:
                            errResId = CommentMessages.getErrorMessage(4);
                            break;
                    }
                    showMessage(errResId, false);
                    boolean hasComments = !adapter.isEmpty();
                    // A failed page over shown comments shows and rebinds the footer again. A
                    // failed full load, or a failure on an empty list, only clears pendingLoad.
                    if (hasComments && !pendingLoad) {
                        adapter.showFooter();
                        adapter.notifyItemChanged(adapter.getCommentCount());
                    } else {
                        pendingLoad = false;
                    }
                } else {

                    // A thread load for a nonzero parent that returns no root comments reports
                    // index 1; replaceEmpty true sends it as a Toast even when the list is empty.
                    if (parentId != 0 && parentId == event.parentId && event.commentList.countRoot == 0) {
                        showMessage(CommentMessages.getErrorMessage(1), true);
                    }
                    // The next loadMoreComments continues from this offset.
                    loadedOffset = event.offset;
                    CommentList2 data2 = event.commentList;
                    // If the local and server login states disagree, the user is logged out, so
                    // authorizationManager must be set here. The server's flags then replace
                    // authState, the rating flag and the login requirement.
                    if (authorizationManager.preferences.isAuthorized() != data2.authorized) {
                        authorizationManager.logOut(false);
                    }
                    authState = data2.authorized;
                    ratingEnabled = data2.ratingEnabled;
                    loginRequired = data2.loginRequired;
                    // Ищем, сколько всего надо для отображения из комментариев
                    int other = 0;
                    // Remaining count is the total minus what this reply carries (roots plus
                    // children), and when appending, also minus adapter.totalCount. A full load
                    // gives 50 − 10 − 5 = 35, and an append gives 50 − 15 − 10 − 4 = 21. An append
                    // in reversed mode at offset 1 leaves it at 0.
                    if (pendingLoad) {
                        other = data2.countAll - data2.rootComments.size() - countItems(data2.childComments);
                    } else if (!isReversed() || event.offset != 1) {
                        other = data2.countAll - adapter.totalCount - data2.rootComments.size() - countItems(data2.childComments);
                    }
                    if (other > 0) {
                        // The footer text is the plural phrase for the remaining count followed by
                        // the tail with the total, for example 35 remaining of 50.
                        adapter.errorText = getResources().getQuantityString(R.plurals.more_comments, other, other) +
                                getResources().getString(R.string.more_comments_tail, event.commentList.countAll);
                        adapter.showFooter();
                    } else {
                        adapter.footerShown = false;
                    }
                    // A full load replaces all data and rebinds everything; a page is appended
                    // with ranged notifications instead.
                    if (pendingLoad) {
                        adapter.setData(data2.topComment, data2.rootComments, data2.childComments);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The new rows go in after the rows already shown (and after a header at
                        // the top). The footer that follows them is rebound, or removed when
                        // nothing is left to load.
                        int start = adapter.toItemPosition(adapter.items.size());
                        adapter.addComments(data2.rootComments, data2.childComments);
                        // The count covers root comments only; for example, start 11 with 4 roots
                        // inserts rows 11 to 14, and the footer notification targets 15.
                        int count = data2.rootComments.size();
                        if (count > 0) {
                            adapter.notifyItemRangeInserted(start, count);
                        }
                        if (adapter.footerShown) {
                            adapter.notifyItemChanged(start + count);
                        } else {
                            adapter.notifyItemRemoved(start + count);
                        }
                    }
                    // pendingLoad is cleared before any follow-up load, so that the follow-up's
                    // reply is appended rather than replacing the list. The captured value still
                    // gates the automatic load below.
                    boolean saveLoading = pendingLoad;
                    pendingLoad = false;
                    updateViews();
                    if (isReversed() && saveLoading) {
                        // A reversed full load with comments still remaining and at most 3 roots
                        // requests the next page at once; for example, 2 roots with 10 left
                        // triggers it.
                        if (other > 0 && data2.rootComments.size() <= 3) {
                            loadMoreComments();
                        }
                    }
                }
                // Only failures reach the refresh listener here; after success, updateViews
                // reports the loading state instead.
                if (!success && onRefreshListener != null) {
                    onRefreshListener.onLoadFailed();
                }
            }
        } else if (data instanceof VoteEvent) {
            VoteEvent event = (VoteEvent) data;
            // Vote events are handled only for this object and only while the window is visible.
            if (event.objectId.equals(objectIdValue) && getWindowVisibility() == View.VISIBLE) {
                if (event.result != 0) {
                    int errResId;
                    // Vote result codes map to indices: 2 gives 2, 3 gives 5, 9 gives 6, 10 gives
                    // 7, 11 gives 8, and any other code gives 9.
                    switch (event.result) {
                        case 2:
                            errResId = CommentMessages.getErrorMessage(2);
                            break;
                        case 3:
                            errResId = CommentMessages.getErrorMessage(5);
                            break;
                        case 9:
                            errResId = CommentMessages.getErrorMessage(6);
                            break;
                        case 10:
                            errResId = CommentMessages.getErrorMessage(7);
                            break;
                        case 11:
                            errResId = CommentMessages.getErrorMessage(8);
                            break;
                        default:
                            errResId = CommentMessages.getErrorMessage(9);
                            break;
                    }
                    showMessage(errResId, false);
                    int found = adapter.findPositionById(event.commentId);
                    // A negative position means the comment is no longer listed, so there is
                    // nothing to undo.
                    if (found >= 0) {
                        Comment oldComment = adapter.getComment(found);
                        // Reverses the local change made by voteForComment for votes of 1 or -1
                        // and forgets the id. Other vote values leave the counts alone, but the
                        // row is still rebound.
                        switch (event.vote) {
                            case 1: {
                                oldComment.upvotes -= 1;
                                votedIds.remove(oldComment.id);
                                break;
                            }
                            case -1: {
                                oldComment.downvotes -= 1;
                                votedIds.remove(oldComment.id);
                                break;
                            }
                        }
                        refreshItem(oldComment, found);
                    }
                }
                // Runs after the undo above, so for result 10 the id stays in votedIds.
                if (event.result == 10) {
                    votedIds.add(event.commentId);
                }
                // Result 3 also drops the login: authState becomes false and the manager logs out,
                // so the manager must be set.
                if (event.result == 3) {
                    authState = false;
                    authorizationManager.logOut(false);
                }
            }
        }
    }
}
