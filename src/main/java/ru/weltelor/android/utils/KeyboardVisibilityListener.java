package ru.weltelor.android.utils;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Отслеживает появление клавиатуры по изменению видимой области окна
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /** Список обработчиков событий */
    public final List listeners = new LinkedList();
    /** Корневой view */
    @NonNull
    private final View view;
    /** Показана ли клавиатура */
    private boolean keyboardShown;
    /** Последняя высота клавиатуры */
    private int lastHeight;
    /** Последняя ориентация */
    private int lastOrientation;

    /**
     * Конструктор
     *
     * @param view корневой view
     */
    public KeyboardVisibilityListener(@NonNull final View view) {
        this.view = view;
        this.keyboardShown = false;
        // The starting orientation is recorded so that a rotation can be detected on a later
        // layout pass.
        this.lastOrientation = view.getResources().getConfiguration().orientation;
    }

    /** Клавиатура спряталась; обработчики не уведомляются */
    private void notifyHidden() {
        for (Object o : listeners) {}
    }

    /**
     * Уведомить все, что клавиатура появилась
     * @param height - высота клавиатуры в пикселях
     */
    private void notifyShown(int height) {
        // lastHeight is stored, but listeners get no height argument.
        lastHeight = height;

        // This cast is unchecked. Each element must be a KeyboardCallback or null, otherwise a
        // ClassCastException is thrown; null elements are skipped.
        for (KeyboardCallback listener : (List<KeyboardCallback>) listeners) {
            if (listener != null) {
                listener.onKeyboardEvent();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
		int currentOrientation = view.getResources().getConfiguration().orientation;
		// The first pass that sees a new orientation only records it; the keyboard is checked
		// again from the next pass on.
		if (lastOrientation != currentOrientation) {
            lastOrientation = currentOrientation;
            // ориентация изменилась, высоту не проверяем
        } else {
			Rect rect = new Rect();
			view.getWindowVisibleDisplayFrame(rect);
			int screenHeight = view.getRootView().getHeight();
            // The part of the root height outside the visible frame counts as keyboard. For
            // example, a root of 1920 px with a 1000 px frame gives 920.
            int keypadHeight = screenHeight - (rect.bottom - rect.top);

            // The threshold is 100 px, and exactly 100 changes nothing in either direction. State
            // flips only on a transition, so repeated layouts do not notify again.
            if (!keyboardShown && keypadHeight > 100) {
                keyboardShown = true;
                notifyShown(keypadHeight);
            } else if (keyboardShown && keypadHeight < 100) {
                keyboardShown = false;
                notifyHidden();
            }
        }
	}
}
