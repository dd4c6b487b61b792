/*
 * Builds and shows a Snackbar on one anchor view, using colors read from resources once in the
 * constructor. Every public method goes through show; only showLoadingFailed supplies an action,
 * and it keeps the bar up until it is dismissed.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import ru.weltelor.android.afisha.r29.R;

public final class SnackbarHelper {
    /**
     * Public and read on each show, so changing it affects later snackbars.
     */
    public int actionColor;
    private View anchor;
    public int backgroundColor;
    private Context context;
    private int errorColor;
    private int textColor;

    public SnackbarHelper(@NonNull Context context, @NonNull View anchor) {
        super();
        this.context = context;
        this.anchor = anchor;
        this.textColor = ContextCompat.getColor(context, android.R.color.white);
        this.actionColor = ContextCompat.getColor(context, R.color.accent);
        this.errorColor = ContextCompat.getColor(context, R.color.design_textinput_error_color);
        this.backgroundColor = ContextCompat.getColor(context, R.color.primary_material_dark);
    }

    private void show(String text, @StringRes int actionResId, int duration, View.OnClickListener actionListener, int actionTextColor) {
        // Text and duration are replaced below; -1 is Snackbar.LENGTH_SHORT.
        Snackbar snackbar = Snackbar.make(this.anchor, "", -1);
        snackbar.setActionTextColor(this.actionColor);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(this.backgroundColor);
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(this.textColor);
        // Snackbar durations: 0 is LENGTH_LONG, -1 LENGTH_SHORT and -2 LENGTH_INDEFINITE, so the
        // plain show methods last long.
        snackbar.setDuration(duration);
        snackbar.setText(text);
        // With no listener, no action is added and actionResId is never read; with one,
        // actionTextColor replaces actionColor.
        if(actionListener != null) {
            snackbar.setAction(actionResId, actionListener).setActionTextColor(actionTextColor);
        }

        snackbar.show();
    }

    public final void showErrorResource(@StringRes int resId) {
        this.showResourceWithAction(resId, 0, 0, null, 0);
    }

    public final void showLoadingFailed(View.OnClickListener retryListener) {
        // -2 keeps the bar up until the retry action is tapped or the bar is dismissed, with the
        // action shown in the error color.
        this.showResourceWithAction(R.string.loading_failed, R.string.update, -2, retryListener, this.errorColor);
    }

    public final void showResource(@StringRes int resId) {
        this.showResourceWithAction(resId, 0, 0, null, 0);
    }

    public final void showResourceWithAction(@StringRes int resId, @StringRes int actionResId, int duration, View.OnClickListener actionListener, int actionTextColor) {
        this.show(this.context.getString(resId), actionResId, duration, actionListener, actionTextColor);
    }

    public final void showText(String text) {
        this.show(text, 0, 0, null, 0);
    }
}
