/*
 * Passes each Animation callback on to an optional custom listener. When a slide ends, it also
 * hides the view in the hide case and then drops its references to the shared state.
 */
package ru.weltelor.android.utils.library;

import android.view.View;
import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
    AnimationState animationState;
    Animation.AnimationListener customListener;

    public SlideAnimationListener(AnimationState animationState, Animation.AnimationListener customListener) {
        this.animationState = animationState;
        this.customListener = customListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // ViewAnimator.slide sets hidden to its show argument, so a false value here means the
        // slide was hiding the view and it becomes GONE.
        if (!animationState.hidden) {
            animationState.view.setVisibility(View.GONE);
        }

        // Dropping these references keeps the finished animation from holding the view.
        animationState.view = null;
        animationState = null;

        // This listener may be null, because slide accepts a null listener.
        if (customListener != null) { 
            customListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (customListener != null) {
            customListener.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (customListener != null) {
            customListener.onAnimationStart(animation);
        }
    }
}
