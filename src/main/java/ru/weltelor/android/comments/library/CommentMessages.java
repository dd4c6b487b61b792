/*
 * Maps integer codes to Android string resource ids, returning one id for each code from 1 to 12.
 * Any other code returns 0, which Android treats as no resource, so a caller must check for 0
 * before resolving it into text.
 */
package ru.weltelor.android.comments.library;

import android.support.annotation.StringRes;

/**
 * Сообщения, соответствующие кодам ошибок.
 */
public final class CommentMessages {

  /**
   * Получение соотв. сообщения об ошибке по коду.
   *
   * @param error код ошибки
   * @return соотв. сообщение
   */
  @StringRes
  public static int getErrorMessage(final int error) {
    // Each code matches exactly one case, so the order of the cases does not change the result.
    switch (error) {
      case 2:
        return R.string.error_service_unavailable;
      case 1:
        return R.string.comment_thread_is_deleted;
      case 3:
        return R.string.error_comments_disabled;
      case 4:
        return R.string.error_load_comments;
      case 5:
        return R.string.error_vote_only_auth;
      case 6:
        return R.string.error_vote_disable;
      case 7:
        return R.string.error_vote_already;
      case 8:
        return R.string.error_no_grants;
      case 9:
        return R.string.error_vote_comment;
      case 10:
        return R.string.offline;
      case 11:
        return R.string.error_unauthorized;
      case 12:
        return R.string.comment_copied_to_clipboard;
      default:
        return 0;
    }
  }

}
