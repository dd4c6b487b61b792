package ru.weltelor.android.afisha.app.startup;

import java.lang.ref.WeakReference;

import ru.weltelor.android.afisha.app.App;

/**
 * Параметры запуска: что уже сделано и кого известить по окончании.
 * Экран держится слабо, чтобы задача не удерживала его.
 */
public final class StartupCheck implements App.InitOptions {
    private final WeakReference<ActivityRestarter> restarter;

    public StartupCheck(ActivityRestarter restarter) {
        this.restarter = new WeakReference<>(restarter);
    }

    final ActivityRestarter getRestarter() {
        return restarter.get();
    }

    /**
     * The app config is read by every full setup, so it counts as loaded once the app is
     * initialized.
     */
    @Override
    public boolean isAppInfoLoaded() {
        return App.isInitialized();
    }

    @Override
    public boolean isInitialized() {
        return App.isInitialized();
    }
}
