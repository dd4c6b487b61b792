/*
 * AppInfo with one extra field, commentLength, starting at zero.
 */
package ru.weltelor.android.afisha.api.info;

import ru.weltelor.android.utils.library.mcc.api.info.AppInfo;

public final class Comment extends AppInfo {
  public long commentLength = 0L;
}
