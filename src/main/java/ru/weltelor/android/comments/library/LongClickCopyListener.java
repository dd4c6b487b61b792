/*
 * Copies a comment's text to the clipboard on long click, using the view's String tag (the author
 * name set at bind) as the clip label. It then shows a confirmation message through
 * CommentListView.showLongMessage.
 */
package ru.weltelor.android.comments.library;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

final class LongClickCopyListener implements View.OnLongClickListener {

  final CommentListView listView;

  LongClickCopyListener(final CommentListView listView) {
    this.listView = listView;
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean onLongClick(final View v) {
    String cl = (String) v.getTag();
    final CharSequence txt = ((TextView) v).getText();
    // Nothing is copied and no message appears when either the tag or the text is null or empty.
    if (!(TextUtils.isEmpty(cl) || TextUtils.isEmpty(txt))) {
      String strtxt = txt.toString();
      // API levels below 11 lack ClipData, so the older text-only clipboard is used and the label
      // is dropped.
      if (Build.VERSION.SDK_INT < 11) {
        android.text.ClipboardManager clipboard;
        clipboard = (android.text.ClipboardManager)
                listView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(strtxt);
      } else {
        ClipboardManager clipboard = (ClipboardManager)
                listView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(
                listView.getResources().getString(R.string.comment_clipboard_label, cl), strtxt);
        clipboard.setPrimaryClip(clip);
      }
      CommentListView.showLongMessage(listView,
              listView.stringResources.getErrorMessage(12));
    }

    // Returning true consumes the long click even when nothing was copied.
    return true;
  }
}
