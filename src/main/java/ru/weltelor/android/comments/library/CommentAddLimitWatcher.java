/*
 * Shows a length counter for the comment text once the text nears its limit, and hides it again
 * when the text shrinks. onLengthChanged slides the counter container in, adds limitExtraPadding
 * to the bottom of the text field and updates the text. When enough room returns, it slides the
 * container out, and CommentAddHideAnimationListener removes the padding when that animation ends.
 * onReset hides the counter immediately without animation, removing the padding directly.
 */
package ru.weltelor.android.comments.library;

import android.graphics.Color;
import android.view.View;

import ru.weltelor.android.comments.library.view.LimitRenderer;
import ru.weltelor.android.utils.library.ViewAnimator;

final class CommentAddLimitWatcher implements LimitRenderer {
    /**
     * The text colour in effect at construction, restored whenever the count is back within the
     * limit.
     */
    private int defaultTextColor;
    /**
     * Records whether the counter was last shown or hidden by this class. The container may still
     * be VISIBLE while it slides out.
     */
    private boolean counterVisible;
    private CommentAddHideAnimationListener animationListener;
    final CommentAddView view;

    public CommentAddLimitWatcher(CommentAddView paramCommentAddView) {
        this.view = paramCommentAddView;
        this.defaultTextColor = paramCommentAddView.limitText.getCurrentTextColor();
        // The initial flag mirrors the container's visibility at construction time.
        if (paramCommentAddView.limitContainer.getVisibility() == View.VISIBLE) {
            this.counterVisible = true;
        } else {
            this.counterVisible = false;
        }
        this.animationListener = new CommentAddHideAnimationListener(this);
    }

    /**
     * paramInt may be negative; resetTranslation passes -limitExtraPadding to undo an earlier
     * increase.
     */
    private static void addBottomPadding(View paramView, int paramInt) {
        paramView.setPadding(paramView.getPaddingLeft(),
                paramView.getPaddingTop(),
                paramView.getPaddingRight(),
                paramView.getPaddingBottom() + paramInt);
    }

    /**
     * paramInt1 is the current length and paramInt2 the limit; both fill the comment_add_limit
     * format in that order.
     */
    private void updateCounter(int paramInt1, int paramInt2) {
        this.view.limitText.setText(this.view.getResources().getString(CommentLibraryStrings.comment_add_limit, paramInt1, paramInt2));
        // Red only when the length exceeds the limit: at 1001 of 1000 the difference is -1, while
        // at exactly 1000 the default colour stays.
        if (paramInt2 - paramInt1 < 0) {
            paramInt1 = Color.RED;
        } else {
            paramInt1 = this.defaultTextColor;
        }
        this.view.limitText.setTextColor(paramInt1);
    }

    /**
     * Hides the container, clears the text and removes the padding. Does nothing unless the
     * counter is marked visible.
     */
    @Override
    public final void onReset() {
        if (this.counterVisible) {
            this.view.limitContainer.setVisibility(View.GONE);
            this.counterVisible = false;
            this.view.limitText.setText("");
            // There is no animation here, so the padding must be removed directly; the hide
            // listener will not do it.
            resetTranslation();
        }
    }

    /**
     * Example with a limit of 1000: at length 850 only 150 remain, which is under 200, so the
     * counter shows; at length 700, 300 remain and it hides.
     */
    @Override
    public final void onLengthChanged(int paramInt1, int paramInt2) {
        // the counter appears once less than a fifth of the limit remains
        if (paramInt2 - paramInt1 < paramInt2 * 0.2F) {
            // The slide-in and the padding are applied only on the transition from not visible, so
            // repeated keystrokes near the limit add the padding once.
            if (this.view.limitContainer.getVisibility() != View.VISIBLE) {
                ViewAnimator.slide(this.view.limitContainer, true, null);
                this.counterVisible = true;
                addBottomPadding(this.view.textField, this.view.limitExtraPadding);
            }
            updateCounter(paramInt1, paramInt2);
        } else if (this.view.limitContainer.getVisibility() == View.VISIBLE) {
            // counterVisible becomes false on the first hide call, so further length changes while
            // the container is still VISIBLE do not start a second slide-out.
            if (this.counterVisible) {
                ViewAnimator.slide(this.view.limitContainer, false, this.animationListener);
                this.counterVisible = false;
            }
            // The text is still updated while the counter slides away, so it shows current numbers
            // until it is gone.
            updateCounter(paramInt1, paramInt2);
        }
    }

    /**
     * The name notwithstanding, this only subtracts the extra bottom padding. It is reached from
     * onReset and from the hide-animation listener.
     */
    final void resetTranslation() {
        addBottomPadding(this.view.textField, -this.view.limitExtraPadding);
    }
}
