/*
 * Defers attaching the section spinner's FilterSelectedListener until the spinner is about to draw
 * for the first time. It removes itself so this happens only once, and returning true lets that
 * draw proceed.
 */
package ru.weltelor.android.afisha.ui;

import android.view.ViewTreeObserver;

final class PreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    /**
     * Фрагмент
     */
    final EventListFragment fragment;

    PreDrawListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        // Удаляем этот слушатель
        fragment.sectionSpinner.getViewTreeObserver().removeOnPreDrawListener(this);
        // Слушаем выбор тематик
        fragment.sectionSpinner.setOnItemSelectedListener(new FilterSelectedListener(fragment));

        return true;
    }
}
