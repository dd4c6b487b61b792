/*
 * Drives app startup as a retained fragment. It first fetches the extended profile and then the
 * types, groups and genres catalogs, one request at a time, and tells the hosting activity when
 * all four steps are done. loadNextStep requests the first step whose flag is unset. The result
 * comes back through update as an observer event, which sets that flag and asks for the next step.
 * A five-second timer is posted only when every catalog is already cached, and it ends loading if
 * restart has run by then. onDestroy cancels requests and unregisters the observers.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.catalog.CatalogCache;
import ru.weltelor.android.afisha.app.catalog.GenresLoadedEvent;
import ru.weltelor.android.afisha.app.catalog.GroupsLoadedEvent;
import ru.weltelor.android.afisha.app.catalog.TypesLoadedEvent;
import ru.weltelor.android.afisha.app.startup.ActivityRestarter;
import ru.weltelor.android.afisha.app.startup.StartupCheck;
import ru.weltelor.android.afisha.app.startup.StartupTask;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.utils.library.authorization.storage.ExtProfileEvent;
import ru.weltelor.android.utils.library.common.Coded;
import ru.weltelor.android.utils.library.common.TimeStamped;
import ru.weltelor.android.utils.library.view.EmptyView;

public final class LoadingFragment extends Fragment implements Observer, ActivityRestarter {

    /**
     * The flag names don't match the steps: configLoaded marks types, prefsLoaded groups,
     * profileLoaded genres, and authorized the extended-profile step.
     */
    private boolean configLoaded = false;
    private boolean prefsLoaded = false;
    private boolean profileLoaded = false;
    /**
     * Set by restart; LoadingTimeoutTask reads it to choose between finishing and only detaching
     * the startup task.
     */
    boolean timeoutElapsed = false;
    private boolean authorized = false;

    private Handler handler = new Handler();
    private Runnable timeoutRunnable = new LoadingTimeoutTask(this);

    private LoadCompleteCallback loadedListener;

    EmptyView emptyView;

    StartupTask loadTask;

    /**
     * Shows the empty view and passes the error code to the app's error display. Its callback then
     * offers a retry button.
     */
    private void showLoadError(long errorCode) {
        emptyView.setVisibility(View.VISIBLE);
        App.getContextWrapper().showError(errorCode, R.string.error_load_application, new UpdateRequiredListener(this));
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * All four steps must be done, in whatever order they completed.
     */
    private boolean isReady() {
        return configLoaded && prefsLoaded && profileLoaded && authorized;
    }

    final void notifyLoaded() {
        if (loadedListener != null) {
            loadedListener.onLoadComplete();
        }
    }

    /**
     * Requests only the first unfinished step, in the order profile, types, groups, genres, and
     * does nothing once all are set. Each result arrives in update, which calls this again, so the
     * steps run one after another.
     */
    final void loadNextStep() {
        if (!authorized) {
            App.getAuthorization().fetchExtProfile();
        } else if (!configLoaded) {
            App.getCommonInfoApi().loadTypes();
        } else if (!prefsLoaded) {
            App.getCommonInfoApi().loadGroups();
        } else if (!profileLoaded) {
            App.getCommonInfoApi().loadGenres();
        }
    }

    /**
     * Cancels every pending catalog and authorization request; static, and called both from
     * onDestroy and from LoadingTimeoutTask.
     */
    static void resetAppState() {
        App.getCommonInfoApi().cancelTypes();
        App.getCommonInfoApi().cancelGroups();
        App.getCommonInfoApi().cancelGenres();
        App.getAuthorization().cancelRequests();
    }

    @Override
    public final void restart() {
        timeoutElapsed = true;
        // A user who isn't authorized has the profile step counted as done; an already set flag
        // stays set.
        authorized = !App.getAuthorization().preferences.isAuthorized() || authorized;
        if (isReady()) {
            cancelTimeout();
            notifyLoaded();
        } else {
            loadNextStep();
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A retained instance that finished loading before the activity was recreated tells the
        // new activity at once.
        if (isReady()) {
            notifyLoaded();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        // An activity that doesn't implement LoadCompleteCallback leaves the listener null, and
        // notifyLoaded then does nothing.
        if (activity instanceof LoadCompleteCallback) {
            loadedListener = (LoadCompleteCallback) activity;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);

        App.getCommonInfoApi().getTypesObservable().addObserver(this);
        App.getCommonInfoApi().getGroupsObservable().addObserver(this);
        App.getCommonInfoApi().getGenresObservable().addObserver(this);
        App.getAuthorization().extProfileNotifier.addObserver(this);

        CatalogCache prefs = App.getCommonInfoPrefs();
        // Loading is needed when any one of the three cached catalogs is empty.
        boolean loadNeeded = prefs.getGenres().isEmpty() || prefs.getTypes().isEmpty() || prefs.getGroups().isEmpty();

        // all catalogs are cached: start the timeout
        if (!loadNeeded) {
            // 5000 ms. With an empty catalog no timer is posted, so startup waits for the network
            // steps.
            handler.postDelayed(timeoutRunnable, 5000);
        }

        loadTask = new StartupTask();
        loadTask.execute(new StartupCheck(this));
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main, container, false);
        emptyView = (EmptyView) view.findViewById(R.id.empty);
        return view;
    }

    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            loadTask.detach();
            loadTask.cancel(false);
        }
        cancelTimeout();
        // Cancels outstanding requests, then unregisters from all four notifiers that onCreate
        // registered.
        resetAppState();
        App.getCommonInfoApi().getTypesObservable().deleteObserver(this);
        App.getCommonInfoApi().getGroupsObservable().deleteObserver(this);
        App.getCommonInfoApi().getGenresObservable().deleteObserver(this);
        App.getAuthorization().extProfileNotifier.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        loadedListener = null;
        super.onDetach();
    }

    @Override
    public final void update(Observable o, Object arg) {
        // Every event is logged first: TimeStamped events as events, anything else as a Coded
        // result, where null means success.
        if (arg instanceof TimeStamped) {
            Logger.logEvent("LoadingFragment", o, (TimeStamped) arg);
        } else {
            Coded coded = (Coded) arg;
            boolean success = coded == null;
            // An error name is looked up only for a failure with a nonzero code; success or code 0
            // logs an empty name.
            Logger.logResult("LoadingFragment", o == null ? "" : o.getClass().toString(), success, success || coded.code == 0 ? "" : Logger.errorName(coded.code, ""));
        }

        if (arg instanceof TypesLoadedEvent) {
            TypesLoadedEvent catalog = (TypesLoadedEvent) arg;
            // An errorCode of 0 saves the catalog. A nonzero value goes to showLoadError as the
            // error code, but only when no cached copy exists; with a cached copy the step still
            // counts as done. Groups and genres follow the same rule.
            if (catalog.errorCode == 0) {
                App.getCommonInfoPrefs().saveTypes(catalog.types);
            } else if (App.getCommonInfoPrefs().getTypes().isEmpty()) {
                showLoadError(catalog.errorCode);
                return;
            }
            configLoaded = true;
        } else if (arg instanceof GroupsLoadedEvent) {
            GroupsLoadedEvent groups = (GroupsLoadedEvent) arg;
            if (groups.errorCode == 0) {
                App.getCommonInfoPrefs().saveGroups(groups.groups);
            } else if (App.getCommonInfoPrefs().getGroups().isEmpty()) {
                showLoadError(groups.errorCode);
                return;
            }
            prefsLoaded = true;
        } else if (arg instanceof GenresLoadedEvent) {
            GenresLoadedEvent catalog = (GenresLoadedEvent) arg;
            if (catalog.errorCode == 0) {
                App.getCommonInfoPrefs().saveGenres(catalog.genres);
            } else if (App.getCommonInfoPrefs().getGenres().isEmpty()) {
                showLoadError(catalog.errorCode);
                return;
            }
            profileLoaded = true;
        } else if (arg instanceof ExtProfileEvent) {
            ExtProfileEvent ext = (ExtProfileEvent) arg;
            // A failed profile fetch logs the user out and refreshes cookies only when no extended
            // profile is stored; either way the step counts as done.
            if (ext.code != 0 && !App.getAuthorization().preferences.hasExtendedProfile()) {
                App.getAuthorization().logOut(true);
                App.refreshCookies();
            }
            authorized = true;
        }

        // The error returns above skip this, so a failed step with no cached catalog waits for the
        // retry button.
        if (isReady()) {
            cancelTimeout();
            notifyLoaded();
        } else {
            loadNextStep();
        }
    }
}
