/*
 * Responds to typeface and font-size setting changes by restyling and refreshing the comment list,
 * but only while the list has flag 2 set.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.app.CommentSettingsListener;

final class CommentListScrollHandler implements CommentSettingsListener {
    final CommentList commentList;

    boolean topLoading;

    boolean bottomLoading;

    CommentListScrollHandler(final CommentList commentList) {
        this.commentList = commentList;
        topLoading = false;
        bottomLoading = false;
    }

    @Override
    public final void onTypefaceChanged() {
        // Set before the flag check and cleared only after the refresh, so it stays true when flag
        // 2 is absent.
        topLoading = true;
        if (commentList.hasFlag(2)) {
            commentList.applyTypeface();
            commentList.refreshComments();
            topLoading = false;
        }
    }

    @Override
    public final void onFontSizeChanged() {
        // Follows the same pattern as topLoading, but the restyle step updates the header instead
        // of the typeface.
        bottomLoading = true;
        if (commentList.hasFlag(2)) {
            commentList.updateHeader();
            commentList.refreshComments();
            bottomLoading = false;
        }
    }
}
