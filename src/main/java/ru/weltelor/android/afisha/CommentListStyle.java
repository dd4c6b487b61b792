/*
 * Styles the comment tree: each item's background colour is chosen from a cycle by its nesting
 * level, and the two kinds of button get an expand or collapse icon. Both icons are tinted with
 * the primary colour once, in the constructor, and shared by every decorated button.
 */
package ru.weltelor.android.afisha;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.comments.library.CommentDecorator;
import ru.weltelor.android.utils.library.DrawableUtils;

final class CommentListStyle implements CommentDecorator {
    final CommentList commentList;

    /**
     * Background colours, cycled by nesting depth; an empty array makes the modulo in decorateItem
     * throw ArithmeticException.
     */
    private int[] colors;

    private Drawable expandIcon;

    private Drawable collapseIcon;

    public CommentListStyle(final CommentList commentList, int... colors) {
        this.commentList = commentList;
        this.colors = colors;
        expandIcon = DrawableUtils.getTintedDrawable(commentList, R.drawable.ic_comments_expand_normal,
                R.color.primary);
        collapseIcon = DrawableUtils.getTintedDrawable(commentList, R.drawable.ic_comments_collapse_normal,
                R.color.primary);
    }

    @Override
    public void decorateItem(View v, int level) {
        // Depth wraps around the palette; with three colours, level 4 uses colors[1].
        v.setBackgroundColor(colors[level % colors.length]);
    }

    @Override
    public void decorateButton(Button b) {
        // Sets only the end-side drawable, so any start, top or bottom icon on the button is
        // cleared.
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);
    }

    @Override
    public void decorateOtherButton(Button b) {
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseIcon, null);
    }
}
