/*
 * Action mode callback that swaps the window's status bar color while the mode lasts, on API 21
 * and later where setStatusBarColor exists; subclasses supply the window and the color.
 */
package ru.weltelor.android.afisha.view;

import android.os.Build;
import android.os.Handler;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.Window;

public abstract class StatusBarActionModeCallback implements ActionMode.Callback {
    int savedStatusColor;

    public StatusBarActionModeCallback() {
        super();
    }

    public abstract Window getWindow();

    public abstract int getTargetStatusColor();

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if(Build.VERSION.SDK_INT >= 21) {
            // The current color is saved before it is replaced, so onDestroyActionMode can put it
            // back.
            this.savedStatusColor = this.getWindow().getStatusBarColor();
            this.getWindow().setStatusBarColor(this.getTargetStatusColor());
        }

        // Per ActionMode.Callback, false cancels creating the mode.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if(Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            // Restore the saved status bar color after a short delay.
            new Handler().postDelayed(new StatusBarRestorer(this, window), 400);
        }
    }
}
