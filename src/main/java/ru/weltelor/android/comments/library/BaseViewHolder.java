/*
 * Base RecyclerView holder for every row type; owner is set before subclass constructors run, so
 * overridden bindViews can use it.
 */
package ru.weltelor.android.comments.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
  final CommentAdapter owner;

  public BaseViewHolder(final CommentAdapter owner, final View view) {
    super(view);
    this.owner = owner;
  }
}
