/*
 * Maps an integer status or message code to the string resource id of the text to show. Codes 1 to
 * 20 each have an entry, and anything else yields 0.
 */
package ru.weltelor.android.comments.library;

import android.support.annotation.StringRes;

public final class CommentAddMessageMapper {

  /**
   * Example: 8 gives error_add_long_text, 20 gives confirmation_no, and 21 or -1 give 0.
   */
  @StringRes
  public static int getMessageResource(int paramInt) {
    switch (paramInt) {
      default:
        // 0 is never a valid Android resource id, so callers can treat it as "no message" rather
        // than pass it to getString.
        return 0;
      case 2:
        return CommentLibraryStrings.comment_add_added;
      case 1:
        return CommentLibraryStrings.comment_add_on_moderation;
      case 3:
        return CommentLibraryStrings.error_load_captcha;
      case 4:
        return CommentLibraryStrings.error_service_unavailable;
      case 5:
        return CommentLibraryStrings.error_add_not_authorized;
      case 6:
        return CommentLibraryStrings.error_add_captcha;
      case 7:
        return CommentLibraryStrings.error_add_only_auth;
      case 8:
        return CommentLibraryStrings.error_add_long_text;
      case 9:
        return CommentLibraryStrings.error_add_data;
      case 10:
        return CommentLibraryStrings.error_add_long_author;
      case 11:
        return CommentLibraryStrings.error_no_grants;
      case 12:
        return CommentLibraryStrings.error_comments_disabled;
      case 13:
        return CommentLibraryStrings.error_comments_readonly;
      case 14:
        return CommentLibraryStrings.comment_add_failed;
      case 15:
        return CommentLibraryStrings.error_empty_fields;
      case 16:
        return CommentLibraryStrings.error_max_length_exceeded;
      case 17:
        return CommentLibraryStrings.confirmation_title;
      case 18:
        return CommentLibraryStrings.confirmation_message;
      case 19:
        return CommentLibraryStrings.confirmation_yes;
      // Case 20 has no return of its own and falls out of the switch. Because default already
      // returns, only 20 reaches the final return below.
      case 20:
    }
    return CommentLibraryStrings.confirmation_no;
  }
}
