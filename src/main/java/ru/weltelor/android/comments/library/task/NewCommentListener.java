/*
 * Callback for NewCommentTask: the PostResult on success, else a non-zero error code.
 */
package ru.weltelor.android.comments.library.task;

import ru.weltelor.android.comments.library.core.PostResult;

public interface NewCommentListener {

    public void onPosted(PostResult posted);

    public void onError(int errorCode);
}
