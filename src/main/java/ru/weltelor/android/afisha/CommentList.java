/*
 * Screen listing the comments for one item, with swipe-to-refresh and a floating add button.
 * createArguments packs the item id, object type and share data; onCreate reads them from the
 * saved state or the intent, wires CommentListView to the comments, authorization and network
 * managers, applies font size and typeface from preferences, subscribes the view to the comment
 * and vote notifiers, and loads comments when the adapter is empty. Flag 1 marks this setup as
 * done and flag 2 a started screen, so onStart, onStop, onSaveInstanceState and onDestroy act only
 * on what was set up. Preference changes reach the screen through CommentListScrollHandler, stored
 * as the app-wide comment settings listener.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.PreferencesHelper;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.FabScrollListener;
import ru.weltelor.android.afisha.util.TopScrollListener;
import ru.weltelor.android.comments.library.CommentListRefreshRunnable;
import ru.weltelor.android.comments.library.CommentListView;
import ru.weltelor.android.utils.library.view.DividerItemDecoration;
import ru.weltelor.android.utils.library.view.EmptyView;

public class CommentList extends SecondaryActivity {

    int fabHideDistance;
    FloatingActionButton addButton;
    SwipeRefreshLayout refreshLayout;
    CommentListView commentListView;

    private CommentListAuthListener authObserver;
    private CommentListScrollHandler preferenceListener;

    String objectId = "";
    String shareData = "";

    CommentListPaddingLayoutListener layoutListener = new CommentListPaddingLayoutListener(this);

    public static Bundle createArguments(long commentedItemId, String objectId, String shareData) {
        Bundle arguments = new Bundle();
        arguments.putLong("commentedItemId", commentedItemId);
        arguments.putString("objectId", objectId);
        arguments.putString("shareData", shareData);
        return arguments;
    }

    /**
     * The new comment screen gets this list's objectId and shareData; shareData fills the quote
     * argument of CommentAdd.createArguments.
     */
    static void openCommentAdd(CommentList list, long itemId) {
        Intent intent = new Intent(list, CommentAdd.class);
        intent.putExtras(CommentAdd.createArguments(list.objectId, itemId, list.shareData));
        list.startActivity(intent);
    }

    /**
     * The preference font size is in sp; applyDimension converts it to pixels with the current
     * display metrics, e.g. 16 sp at density 2.0 and default font scale becomes 32 px.
     */
    final void updateHeader() {
        PreferencesHelper preferencesHelper = App.getNetworkStatus();
        commentListView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                preferencesHelper.getCommentsFontSize(), getResources().getDisplayMetrics()));
    }

    final void applyTypeface() {
        PreferencesHelper prefs = App.getNetworkStatus();
        // The typeface family name comes from the comments_font_typeface preference, falling back
        // to the normal-value string resource when the preference is unset.
        commentListView.setTypeface(Typeface.create(prefs.preferences.getString(PreferenceKey.comments_font_typeface.name(),
                prefs.resources.getString(R.string.pref_font_typeface_normal_value)), Typeface.NORMAL));
    }

    /**
     * An empty adapter is skipped; onCreate and onStart call this after changing text size or
     * typeface so rows already loaded are redrawn.
     */
    final void refreshComments() {
        if (!commentListView.adapter.isEmpty()) {
            // notifying during a pending layout pass is deferred to a posted runnable
            if (commentListView.isLayoutRequested()) {
                commentListView.post(new CommentListRefreshRunnable(commentListView));
            } else {
                commentListView.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void setUpActionBar() {
        super.setUpActionBar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.comments);
            getSupportActionBar().show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        addButton.show();
        layoutListener.lastItemCount = -1;
        commentListView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(initialized) {
            setContentView(R.layout.comment_list_common);

            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
            refreshLayout.setOnRefreshListener(new CommentListSwipeRefreshListener(this));
            refreshLayout.setColorSchemeResources(R.color.primary, R.color.primary_dark);

            commentListView = (CommentListView) findViewById(R.id.comment_list_view);
            commentListView.setCommentItemDecorator(new CommentListStyle(this, 0, Color.rgb(246, 246, 246)));
            commentListView.addItemDecoration(new DividerItemDecoration(this, 1));

            // After recreation the saved Bundle holds the params written by onSaveInstanceState,
            // so it replaces the intent extras.
            Bundle args = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;

            commentListView.setCommentParams(args);
            commentListView.setCommentManager(App.getCommentsApi());
            commentListView.setAuthorizationManager(App.getAuthorization());
            commentListView.setNetworkNotificationManager(App.getDataLoader());
            commentListView.setOnAddingCommentClickListener(new CommentListItemClickListener(this));
            commentListView.setOnAuthRequiredListener(new CommentListRefreshListener(this));
            commentListView.setOnRefreshListener(new CommentListRefreshingListener(this));

            EmptyView emptyView = (EmptyView) findViewById(R.id.empty);
            emptyView.showLoading("");

            CommentListLoadCallback commentListLoadCallback = new CommentListLoadCallback(this, commentListView, emptyView,
                    getString(R.string.empty), "", getString(R.string.button));
            commentListView.setEmptyViewPresenter(commentListLoadCallback);

            authObserver = new CommentListAuthListener(this);
            addButton = (FloatingActionButton) findViewById(R.id.add_button);
            addButton.setOnClickListener(new CommentListClickListener(this));

            updateHeader();
            applyTypeface();
            refreshComments();

            // Without a comments manager or a network notification manager the list cannot
            // refresh, so this path finishes the activity; any other exception thrown inside the
            // block also finishes it.
            try {
                if (commentListView.commentManager == null || commentListView.networkNotificationManager == null) {
                    throw new Exception("For use refresh you need to set CommentsManager, NetworkNotificationManager");
                }
                commentListView.commentManager.getCommentsNotifier().addObserver(commentListView);
                commentListView.commentManager.getVoteNotifier().addObserver(commentListView);
                commentListView.updateViews();
                // The first network load runs only when updateViews left the adapter empty.
                if (commentListView.adapter.isEmpty()) {
                    commentListView.refresh();
                }
            } catch (Exception e) {
                finish();
            }

            // objectId and shareData are always read from the intent extras, not the saved state,
            // and are later passed on to CommentAdd by openCommentAdd.
            Bundle data = getIntent().getExtras();
            objectId = data.getString("objectId");
            shareData = data.getString("shareData");

            fabHideDistance = getResources().getDimensionPixelSize(R.dimen.fab_scroll_hide_distance);
            commentListView.addOnScrollListener(new TopScrollListener(refreshLayout));
            commentListView.addOnScrollListener(new FabScrollListener(addButton, fabHideDistance));

            preferenceListener = new CommentListScrollHandler(this);
            // A single comment settings listener is held app-wide; onDestroy clears it back to
            // null.
            App.getNetworkStatus().commentSettingsListener = preferenceListener;
            // Flag 1 is set after all the setup above, even when the try block has already called
            // finish().
            addFlag(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs only if onCreate completed setup, matching the observers it added.
        if (initialized && hasFlag(1)) {
            App.getNetworkStatus().commentSettingsListener = null;
            commentListView.commentManager.getCommentsNotifier().deleteObserver(commentListView);
            commentListView.commentManager.getVoteNotifier().deleteObserver(commentListView);
            removeFlag(1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        if (initialized && hasFlag(1)) {
            outstate.putAll(commentListView.getCommentsParams());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (initialized && hasFlag(1)) {
            // The authorization listener is attached only on large screens; onStop removes it
            // under the same condition.
            if (App.isLargeScreen()) {
                App.getAuthorization().preferences.addListener(authObserver);
            }
            addFlag(2);

            CommentListScrollHandler handler = preferenceListener;
            // bottomLoading re-applies the text size, topLoading re-applies the typeface, and if
            // either is set the loaded comments are redrawn.
            boolean observersAdded = handler.bottomLoading || handler.topLoading;

            if(handler.bottomLoading) handler.commentList.updateHeader();
            if(handler.topLoading) handler.commentList.applyTypeface();

            if (observersAdded) {
                handler.commentList.refreshComments();
            }

            // virgin is cleared after the first full start and saved by
            // CommonActivity.onSaveInstanceState.
            virgin = false;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (initialized && hasFlag(2)) {
            if (App.isLargeScreen()) {
                App.getAuthorization().preferences.removeListener(authObserver);
            }
            removeFlag(2);
        }
    }

}
