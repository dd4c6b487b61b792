/*
 * Runs five seconds after the loading fragment posts it. If restart has already run, it cancels
 * all pending requests and reports loading complete; otherwise it only detaches the startup task.
 */
package ru.weltelor.android.afisha.ui;

final class LoadingTimeoutTask implements Runnable {
    final LoadingFragment fragment;

    LoadingTimeoutTask(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.timeoutElapsed) {
            LoadingFragment.resetAppState();
            fragment.notifyLoaded();
        } else {
            if (fragment.loadTask != null) {
                fragment.loadTask.detach();
            }
        }
    }
}
