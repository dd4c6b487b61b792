/*
 * Adds bottom padding to the comment list when its content is just slightly taller or shorter than
 * the screen, based on the add button's size and the list's fab hide distance. It runs once per
 * registration, then unregisters itself, and recomputes only when the adapter's item count has
 * changed since the last run.
 */
package ru.weltelor.android.afisha;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.view.ViewTreeObserver;

final class CommentListPaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentList commentList;
    int lastItemCount;

    CommentListPaddingLayoutListener(final CommentList commentList) {
        this.commentList = commentList;
        // -1 can never equal a real item count, so the first layout pass always computes the
        // padding.
        lastItemCount = -1;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= 16) {
            // The listener removes itself before doing any work, so each registration yields
            // exactly one pass; the load callback adds it again on reload.
            commentList.commentListView.getViewTreeObserver().removeOnGlobalLayoutListener(commentList.layoutListener);
        } else {
            commentList.commentListView.getViewTreeObserver().removeGlobalOnLayoutListener(
                    commentList.layoutListener);
        }
        int itemCount = commentList.commentListView.getAdapter().getItemCount();
        if (lastItemCount != itemCount) {
            lastItemCount = itemCount;
            // An empty list, or more items than laid-out children, meaning the content already
            // overflows the view, gets no extra padding.
            if ((lastItemCount == 0) || (lastItemCount > commentList.commentListView.getChildCount())) {
                resetPadding();
            } else {
                int listHeight = commentList.commentListView.getHeight();
                int commentsViewHeight = 0;
                for (int i = 0; i < commentList.commentListView.getChildCount(); i++) {
                    commentsViewHeight += commentList.commentListView.getChildAt(i).getHeight();
                }
                CoordinatorLayout.LayoutParams addButtonLayoutParams = (CoordinatorLayout.LayoutParams) commentList.addButton.getLayoutParams();
                // The lower bound is the list height minus the button and its margins; for
                // example, a 1000px list with a 100px button and 16px margins gives 868.
                int stopHeight = listHeight - (commentList.addButton.getHeight() + addButtonLayoutParams.topMargin
                        + addButtonLayoutParams.bottomMargin);
                // The upper bound is the list height plus the fab hide distance, for example 1000
                // + 200 = 1200.
                int startHeight = listHeight + commentList.fabHideDistance;
                // Extra bottom padding only when the content height lies between these bounds
                if ((commentsViewHeight < stopHeight) || (commentsViewHeight > startHeight)) {
                    resetPadding();
                } else {
                    // Pads by the distance to the nearer bound: 1000px of content with bounds 868
                    // and 1200 gets min(200, 132) = 132px.
                    commentList.commentListView.setPadding(0, 0, 0, Math.min(startHeight - commentsViewHeight,
                            commentsViewHeight - stopHeight));
                }
            }
        }
    }

    private void resetPadding() {
        commentList.commentListView.setPadding(0, 0, 0, 0);
    }
}
