/*
 * Error callback that shows a long message for code 11 from the list view's stringResources.
 */
package ru.weltelor.android.comments.library;

final class ListErrorCallback implements ErrorCallback {

  final CommentListView listView;

  ListErrorCallback(final CommentListView listView) {
    this.listView = listView;
  }

  @Override
  public void onError() {
    CommentListView.showLongMessage(listView, listView.stringResources.getErrorMessage(11));
  }
}
