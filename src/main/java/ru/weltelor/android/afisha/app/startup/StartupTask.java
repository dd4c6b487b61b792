package ru.weltelor.android.afisha.app.startup;

import android.os.AsyncTask;

import ru.weltelor.android.afisha.app.App;

/**
 * Runs App.initialize off the main thread, then calls restart() on the screen that started it,
 * unless the task was detached or cancelled.
 */
public final class StartupTask extends AsyncTask<StartupCheck, Void, StartupCheck> {
    private boolean detached = false;

    /**
     * After this the result reaches nobody.
     */
    public final void detach() {
        detached = true;
    }

    @Override
    protected final StartupCheck doInBackground(StartupCheck... params) {
        StartupCheck check = params[0];
        App.initialize(check);
        return check;
    }

    @Override
    protected final void onPostExecute(StartupCheck check) {
        ActivityRestarter restarter = check.getRestarter();
        if (!detached && restarter != null) {
            restarter.restart();
        }
    }
}
