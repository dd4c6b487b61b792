/*
 * Footer retry handler: every click asks the adapter's CommentListView to load more comments.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

  final FooterViewHolder holder;

  RetryClickListener(final FooterViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(final View v) {
    holder.adapter.listView.loadMoreComments();
  }
}
