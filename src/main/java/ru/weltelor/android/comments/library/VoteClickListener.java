/*
 * Handles the upvote and downvote buttons: without authState it calls the auth-required callback;
 * otherwise it votes +1 or -1 by view id.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

final class VoteClickListener implements View.OnClickListener {

  final CommentListView listView;

  VoteClickListener(final CommentListView listView) {
    this.listView = listView;
  }

  @Override
  public void onClick(final View view) {
    if (!listView.authState) {
      listView.onAuthRequiredListener.onError();
    } else {
      // The tag is set in CommentViewHolder.bind; an unset tag would throw when unboxed.
      final long commentId = (Long) view.getTag();
      if (view.getId() == R.id.comment_vote_plus_btn) {  //  upvote
        CommentListView.voteForComment(listView, commentId, 1);
      } else if (view.getId() == R.id.comment_vote_minus_btn) {   //  downvote
        CommentListView.voteForComment(listView, commentId, -1);
      }
    }
  }
}
