package ru.weltelor.android.utils.library;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Listener with empty callbacks; subclasses override the ones they need.
 */
public class SimpleAnimatorListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
