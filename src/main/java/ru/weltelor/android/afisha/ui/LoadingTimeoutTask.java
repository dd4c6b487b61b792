package ru.weltelor.android.afisha.ui;

final class LoadingTimeoutTask implements Runnable {
    final LoadingFragment fragment;

    private LoadingTimeoutTask(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    LoadingTimeoutTask(LoadingFragment fragment, byte b) {
        this(fragment);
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
