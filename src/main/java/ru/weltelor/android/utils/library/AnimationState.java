/*
 * Holds the view being slid and the flag that SlideAnimationListener reads when the slide ends.
 */
package ru.weltelor.android.utils.library;

import android.view.View;

final class AnimationState {
    View view;

    boolean hidden;

    public AnimationState(View view) {
        this.view = view;
    }
}
