/*
 * Styling hooks that receive a comment row view with its nesting level, and Button views to
 * restyle.
 */
package ru.weltelor.android.comments.library;

import android.view.View;
import android.widget.Button;

public interface CommentItemDecorator {
    void decorateItem(View itemView, int level);
    void decorateButton(Button button);
    void decorateOtherButton(Button button);
}
