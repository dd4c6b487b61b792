/*
 * When a fade-out ends, hides the animated view and restores viewToHide's alpha to 1, so showing
 * it again later does not leave it transparent.
 */
package ru.weltelor.android.utils.library;

import android.support.v4.view.ViewCompat;
import android.view.View;

final class AlphaHideListener extends SimpleAnimatorListener {
    final View viewToHide;

    AlphaHideListener(View viewToHide) {
        super();
        this.viewToHide = viewToHide;
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
        ViewCompat.setAlpha(viewToHide, 1f);
    }
}
