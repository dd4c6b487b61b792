package ru.weltelor.android.comments.library;

import android.content.DialogInterface;

/**
 * Forwards any button of the dialog to clearFields; which button was pressed is ignored.
 */
final class CommentAddDialogClickListener implements DialogInterface.OnClickListener {
  final CommentAddView view;

  CommentAddDialogClickListener(CommentAddView view) {
    this.view = view;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    CommentAddView.clearFields(this.view);
  }
}
