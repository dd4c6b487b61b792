/*
 * Delayed task that restores the callback's saved status bar color on the captured window.
 */
package ru.weltelor.android.afisha.view;

import android.annotation.SuppressLint;
import android.view.Window;

final class StatusBarRestorer implements Runnable {
    final StatusBarActionModeCallback owner;
    final Window window;

    StatusBarRestorer(StatusBarActionModeCallback owner, Window window) {
        super();
        this.owner = owner;
        this.window = window;
    }

    @Override
    @SuppressLint(value={"NewApi"}) public final void run() {
        this.window.setStatusBarColor(this.owner.savedStatusColor);
    }
}
