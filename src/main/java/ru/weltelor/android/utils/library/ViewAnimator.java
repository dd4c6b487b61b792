package ru.weltelor.android.utils.library;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Класс для анимации появления\исчезновения view
 */
public final class ViewAnimator {
    /**
     * @param viewToShow view, который будет плавно появляться
     * @param viewToHide view, который будет плавно исчезать
     * @param duration длительность анимации в мс
     */
    public static void crossFade(@NonNull View viewToShow, @NonNull View viewToHide, int duration) {

        // подготавливаем к анимации
        ViewCompat.setAlpha(viewToShow, 0);
        // Alpha is zeroed before the view is made visible so that it never shows at full opacity
        // first.
        viewToShow.setVisibility(View.VISIBLE);

        // анимируем появление viewToShow
        ViewCompat.animate(viewToShow).alpha(1).setDuration(duration).setListener(null);

        // анимируем исчезновение viewToHide
        ViewPropertyAnimatorCompat compat = ViewCompat.animate(viewToHide).alpha(0).setDuration(duration);
        // At the end the listener sets viewToHide to GONE and restores its alpha to 1, so showing
        // it later needs no alpha reset.
        compat.setListener(new AlphaHideListener(viewToHide));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // до API 14 сразу скрываем view и сбрасываем прозрачность
            viewToHide.setVisibility(View.GONE);
            ViewCompat.setAlpha(viewToHide, 1f);
        }
    }

    /**
     * Отображает заданный View со слайд-анимацией
     * @param view - вью которое нужно отображать либо исчезать
     * @param show - истина, если нужно отобразить вью; ложь, если прятать вью
     * @param listener - слушатель, который будет вызваться в методах onAnimationStart &
     * onAnimationEnd. Может быть null
     */
    public static void slide(View view, boolean show, Animation.AnimationListener listener) {
        // state.hidden takes the value of show. SlideAnimationListener sets the view GONE at the
        // end only when it is false, that is, on slide-out.
        final AnimationState state = new AnimationState(view);
        state.hidden = show;
        int hFrom = 0;
        int hTo = 0;

        if (show) {
            view.setVisibility(View.VISIBLE);
            // This uses the measured height, so a view not yet measured (height 0) does not move.
            // Slide-in starts one view height lower and ends in place.
            hFrom = view.getMeasuredHeight() * 1;
        } else {
            hTo = view.getMeasuredHeight() * 1;
        }

        TranslateAnimation anim = new TranslateAnimation(0, 0, hFrom, hTo);
        anim.setDuration(300);
        // No fill-after, so the view returns to its layout position when the animation ends; a
        // slid-out view is set GONE at that moment.
        anim.setFillAfter(false);
        anim.setAnimationListener(new SlideAnimationListener(state, listener));
        view.startAnimation(anim);
    }
}
