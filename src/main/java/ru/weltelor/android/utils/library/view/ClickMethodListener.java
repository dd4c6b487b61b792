/*
 * Routes an EmptyView button click to a public method, named by a string, on the view's Context.
 * The method is looked up by reflection on the first click and cached for later clicks, and any
 * lookup or call failure becomes an IllegalStateException.
 */
package ru.weltelor.android.utils.library.view;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ClickMethodListener implements View.OnClickListener {

    final EmptyView view;
    final String methodName;
    private Method cachedMethod;

    ClickMethodListener(EmptyView view, String methodName) {
        this.view = view;
        this.methodName = methodName;
    }

    public final void onClick(View v) {
        if (cachedMethod == null) {
            try {
                // getMethod finds only public methods that take exactly one View parameter,
                // inherited ones included.
                cachedMethod = view.getContext().getClass().getMethod(methodName, View.class);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException();
            }
        }
        try {
            cachedMethod.invoke(view.getContext(), view.actionButton);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException();
        }
    }
}
