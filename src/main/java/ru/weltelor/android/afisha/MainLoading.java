/*
 * Runs the startup screen. A LoadingFragment is shown first, and its completion decides between
 * going straight to MainActivity and showing a ChangesFragment after a version upgrade. In the
 * upgrade case, the onNextClicked callback then saves the new version and continues. Launches are
 * deferred while the activity is stopped, and fragment swaps while its state is saved; they resume
 * in onStart and onResumeFragments.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.ChangesFragment;
import ru.weltelor.android.afisha.ui.ChangesListener;
import ru.weltelor.android.afisha.ui.LoadCompleteCallback;
import ru.weltelor.android.afisha.ui.LoadingFragment;
import ru.weltelor.android.utils.library.FlurryUtils;

public class MainLoading extends AppCompatActivity implements LoadCompleteCallback, ChangesListener {
    private boolean checked = false;
    private int pendingFragmentId;
    private boolean needsRetry = false;
    private boolean pendingLaunch = false;
    private boolean stopped = false;

    /**
     * A commit after the state is saved throws IllegalStateException, in which case the id is kept
     * and retried from onResumeFragments. The fields are reset first so that a successful retry
     * clears the pending state.
     */
    private void showFragment(int i) {
        this.needsRetry = false;
        this.pendingFragmentId = 0;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        try {
            supportFragmentManager.beginTransaction().replace(R.id.fragment, ChangesFragment.newInstance(i)).setTransition(4097).commit();
        } catch (IllegalStateException e) {
            this.needsRetry = true;
            this.pendingFragmentId = i;
        }
    }

    /**
     * Forwards the launch extras, such as the navigationItemId read by MainActivity.onCreate.
     * While the activity is stopped, the launch is only marked pending for onStart.
     */
    private void launchMain() {
        if (!this.stopped) {
            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            this.pendingLaunch = true;
        }
    }

    @Override
    public final void onLoadComplete() {
        // A stored version of 0 means first run: the current version is saved and main starts.
        // With 12 stored and 14 current, the cache is migrated from 12 and the changes for 12 are
        // shown, leaving the launch to onNextClicked. Equal versions launch directly.
        int i = App.getNetworkStatus().preferences.getInt("app_version", 0);
        if (i == 0) {
            App.getNetworkStatus().saveVersion(App.getInstance().getVersionCode());
        } else if (App.getInstance().getVersionCode() > i) {
            App.migrateCache(i);
            showFragment(i);
            return;
        }
        launchMain();
    }

    @Override
    public final void onNextClicked() {
        App.getNetworkStatus().saveVersion(App.getInstance().getVersionCode());
        launchMain();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_loading);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.fragment) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment, new LoadingFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (this.needsRetry) {
            showFragment(this.pendingFragmentId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // stopped is cleared before the pending check, so launchMain does not defer again.
        this.stopped = false;
        if (this.pendingLaunch) {
            launchMain();
        }
        FlurryAgent.setReportLocation(false);
        FlurryAgent.onStartSession(this);
        // Logging is tried on each start until logActivityOpened returns true.
        if (!this.checked) {
            this.checked = FlurryUtils.logActivityOpened(this);
        }
    }

    @Override
    protected void onStop() {
        this.stopped = true;
        FlurryAgent.onEndSession(this);
        super.onStop();
    }
}
