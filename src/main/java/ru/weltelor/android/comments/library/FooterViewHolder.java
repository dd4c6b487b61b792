/*
 * Wraps a LoadingStateFooter (the constructor's cast throws for any other view) plus a per-holder
 * retry listener that the adapter passes to showError.
 */
package ru.weltelor.android.comments.library;

import android.view.View;

import ru.weltelor.android.comments.library.view.LoadingStateFooter;

public final class FooterViewHolder extends BaseViewHolder {

  final CommentAdapter adapter;

  LoadingStateFooter footer;
  View.OnClickListener retryListener = new RetryClickListener(this);

  public FooterViewHolder(final CommentAdapter adapter, final View view) {
    super(adapter, view);
    this.adapter = adapter;
    this.footer = (LoadingStateFooter) view;
  }
}
