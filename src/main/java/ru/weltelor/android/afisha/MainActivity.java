/*
 * Hosts the main screen inside a navigation drawer. Each drawer item becomes a NavigationTarget in
 * onDrawerItemSelected, which then starts a separate activity, opens a dialog-style activity on
 * large screens, or swaps a BaseFragment into the fragment_layout container. The chosen item id is
 * kept in currentItemId and saved in onSaveInstanceState; onCreate reads it back, falling back to
 * an intent extra and then to the events list. Picked-photo results and permission answers go to
 * the FeedbackFragment when it is the one on screen, and drawer state changes are passed on to
 * registered listeners. onResume also shows an update dialog once per newly reported version.
 */
package ru.weltelor.android.afisha;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.host.FragmentHost;
import ru.weltelor.android.afisha.host.FragmentRegistry;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.AboutFragment;
import ru.weltelor.android.afisha.ui.BaseFragment;
import ru.weltelor.android.afisha.ui.CalendarEventsFragment;
import ru.weltelor.android.afisha.ui.DigestFragment;
import ru.weltelor.android.afisha.ui.FavoritesFragment;
import ru.weltelor.android.afisha.ui.FeedbackFragment;
import ru.weltelor.android.afisha.ui.Refreshable;
import ru.weltelor.android.afisha.ui.ServicesTabsFragment;
import ru.weltelor.android.utils.library.mcc.config.ConfigPreferences;
import ru.weltelor.android.utils.library.photo.PhotoSelector;

public class MainActivity extends CommonDrawerActivity implements Refreshable, FragmentHost, FragmentRegistry, DrawerStateListener {
    /**
     * Id of the drawer item last shown or synced. It changes only on in-place fragment navigation
     * or through selectItem, and it is persisted under navigationItemId.
     */
    private int currentItemId;
    /**
     * Raw set of DrawerStateListener objects. A listener added twice is kept once, and the
     * callback order is unspecified.
     */
    private Set listeners = new HashSet();

    /**
     * Both services items share one title, so switching between the web and mobile tabs keeps the
     * same heading. Any other id uses the menu item's own title.
     */
    private String resolveTitle(int id, CharSequence title) {
        switch (id) {
            case R.id.services_mobile:
            case R.id.services_web:
                return getString(R.string.services);
            default:
                return title.toString();
        }
    }

    /**
     * Checks only the fragment now in fragment_layout, never other fragments in the manager. The
     * result is null when that fragment is absent or not of clazz. clazz must be a BaseFragment
     * subtype, or the cast fails.
     */
    private BaseFragment findFragmentOfType(Class clazz) {
        Fragment currentFragment = getCurrentFragment();
        if (clazz.isInstance(currentFragment)) {
            return (BaseFragment) clazz.cast(currentFragment);
        }
        return null;
    }

    private void updateTitle(int id, CharSequence title) {
        setTitle(resolveTitle(id, title));
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    /**
     * executePendingTransactions makes the removal take effect at once. A following selectMenuItem
     * then sees an empty container, so the reuse check in onDrawerItemSelected cannot pick up the
     * old fragment.
     */
    private void removeCurrentFragment() {
        Fragment topFragment = getCurrentFragment();
        if (topFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(topFragment).commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Relies on FeedbackFragment implementing PhotoSelector. Returns null when the feedback form
     * is not the current fragment.
     */
    private PhotoSelector getUploadFragment() {
        return (PhotoSelector) findFragmentOfType(FeedbackFragment.class);
    }

    @Override
    public final void addListener(DrawerStateListener drawerStateListener) {
        this.listeners.add(drawerStateListener);
    }

    /**
     * Returns true only when content is shown in place as a fragment. Starting an activity,
     * opening the dialog activity, or an unknown id all return false, and in those cases
     * currentItemId and the title stay as they were.
     */
    @Override
    protected final boolean onDrawerItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        NavigationTarget navigationTarget = new NavigationTarget(this);
        switch (itemId) {
            case R.id.fav_list:
                navigationTarget.setActivityClass(FavoritesFragment.class);
                break;
            case R.id.plan_list:
                navigationTarget.setActivityClass(CalendarEventsFragment.class);
                break;
            case R.id.events_list:
                navigationTarget.setActivityClass(DigestFragment.class);
                break;
            case R.id.services_web:
                navigationTarget.setActivityClass(ServicesTabsFragment.class);
                // Because started is set, a visible ServicesTabsFragment already on screen gets
                // these args through onRestoreState instead of being replaced. For example,
                // choosing the web tabs while the mobile tabs are shown reuses the same fragment.
                navigationTarget.extras = ServicesTabsFragment.createWebArgs();
                navigationTarget.started = true;
                navigationTarget.finished = true;
                break;
            case R.id.services_mobile:
                navigationTarget.setActivityClass(ServicesTabsFragment.class);
                navigationTarget.extras = ServicesTabsFragment.createMobileArgs();
                navigationTarget.started = true;
                navigationTarget.finished = true;
                break;
            case R.id.about:
                navigationTarget.setActivityClass(AboutFragment.class);
                // finished makes this target open in DialogActivity on large screens; on other
                // screens it still replaces the fragment.
                navigationTarget.finished = true;
                break;
            case R.id.feedback:
                navigationTarget.setActivityClass(FeedbackFragment.class);
                break;
            case R.id.settings:
                // Only this item sets the class read back as fragmentClass, and that class is
                // started as an activity below rather than placed in the container.
                navigationTarget.setFragmentClass(Preferences.class);
                break;
        }
        if (navigationTarget.hasFragmentClass()) {
            Intent intent = new Intent(this, navigationTarget.fragmentClass);
            if (navigationTarget.extras != null) {
                intent.putExtras(navigationTarget.extras);
            }
            startActivity(intent);
        } else if (navigationTarget.hasActivityClass()) {
            // On large screens, targets marked finished (the two services items and about) are
            // wrapped in DialogActivity with their class, args and resolved title. The container
            // is left untouched.
            if (navigationTarget.finished && getResources().getBoolean(R.bool.largeScreen)) {
                startActivity(new Intent(this, DialogActivity.class)
                        .putExtras(DialogActivity.createArguments(
                                navigationTarget.activityClass,
                                navigationTarget.extras,
                                resolveTitle(itemId, menuItem.getTitle())
                        )));
            } else {
                BaseFragment baseFragment;
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                BaseFragment fragment = findFragmentOfType(BaseFragment.class);
                boolean updated = false;
                if (navigationTarget.started) {
                    boolean visible;
                    boolean sameClass;
                    // Reuse needs the current fragment to be visible and of exactly the target
                    // class; a subclass does not count.
                    if (fragment == null || !fragment.isVisible()) {
                        visible = false;
                    } else {
                        visible = true;
                    }
                    if (fragment == null || !fragment.getClass().equals(navigationTarget.activityClass)) {
                        sameClass = false;
                    } else {
                        sameClass = true;
                    }
                    if (visible && sameClass) {
                        updated = true;
                    } else {
                        updated = false;
                    }
                    if (updated) {
                        fragment.onRestoreState(navigationTarget.extras);
                        updated = true;
                    }
                }
                if (!updated) {
                    // Fragment.instantiate builds the fragment by class name with extras as its
                    // arguments. extras stays null for items that set none.
                    baseFragment = (BaseFragment) navigationTarget.activityClass.cast(Fragment.instantiate(this, navigationTarget.activityClass.getName(), navigationTarget.extras));
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_layout, baseFragment, null);
                    transaction.setTransition(4097);
                    // Flag 4 is set in onResume and cleared in onPause, so a plain commit runs
                    // only while the activity is resumed. Otherwise commitAllowingStateLoss avoids
                    // the exception a commit throws after the state has been saved.
                    if (MainActivity.this.hasFlag(4)) {
                        transaction.commit();
                    } else {
                        transaction.commitAllowingStateLoss();
                    }
                }
                // The title and currentItemId are updated on both the reuse path and the replace
                // path.
                updateTitle(itemId, menuItem.getTitle());
                this.currentItemId = itemId;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onStateChanged(int state) {
        // Listeners must not add or remove listeners from inside the callback, because the HashSet
        // iterator fails fast on change.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((DrawerStateListener) it.next()).onStateChanged(state);
        }
    }

    @Override
    public final void removeListener(DrawerStateListener drawerStateListener) {
        this.listeners.remove(drawerStateListener);
    }

    @Override
    public final void refresh() {
        // Always navigates to the feedback item, whatever item is current.
        selectMenuItem(R.id.feedback);
    }

    @Override
    public final TabLayout getTabLayout() {
        return (TabLayout) findViewById(R.id.tabs);
    }

    /**
     * Syncs the checked item, the title and currentItemId without touching the fragment, so it
     * suits a container that already holds content. An id with no menu item changes nothing.
     */
    @Override
    public final void selectItem(int id) {
        MenuItem menuItem = findMenuItem(id);
        if (menuItem != null) {
            this.currentItemId = id;
            menuItem.setChecked(true);
            updateTitle(this.currentItemId, menuItem.getTitle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    PhotoSelector uploadFragment = getUploadFragment();
                    if (uploadFragment != null) {
                        // From API 18 a multi-pick can arrive as ClipData, and each non-null item
                        // URI is added. Otherwise only the single getData URI is used, and a
                        // missing URI adds nothing.
                        if (Build.VERSION.SDK_INT < 18 || intent.getClipData() == null) {
                            if (intent.getData() != null) {
                                uploadFragment.addPhoto(intent.getData());
                                return;
                            }
                            return;
                        }
                        ClipData clipData = intent.getClipData();
                        int i = 0;
                        while (i < clipData.getItemCount()) {
                            Uri uri = clipData.getItemAt(i).getUri();
                            if (uri != null) {
                                uploadFragment.addPhoto(uri);
                            }
                            i++;
                        }
                        return;
                    }
                    return;
                }
                // A result other than OK leaves the switch here without calling super.
                break;
            // The camera capture result; anything other than RESULT_OK, a cancel included, counts as
            // a failed capture.
            case 2:
                // When the feedback form is not on screen, the result is dropped and super is not
                // called.
                PhotoSelector uploadFragment2 = getUploadFragment();
                if (uploadFragment2 != null) {
                    uploadFragment2.setLoggedIn(resultCode == RESULT_OK);
                    return;
                }
                return;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The photo picker asks through the activity (code 5); its answer goes on to the form.
        BaseFragment feedbackFragment = findFragmentOfType(FeedbackFragment.class);
        if (feedbackFragment != null) {
            feedbackFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class leaves initialized false, the only step is removing any fragment
        // left in the container; no content is set up.
        if (initialized) {
            setContentView(R.layout.main_activity);
            this.headerHelper = this;
            // Saved state wins over the launching intent, and both fall back to the events list.
            int itemId = savedInstanceState != null
                    ? savedInstanceState.getInt("navigationItemId", R.id.events_list)
                    : getIntent().getIntExtra("navigationItemId", R.id.events_list);
            // An empty container means fresh content must be built through selectMenuItem. A
            // fragment already there, such as one restored by the fragment manager, is kept, and
            // only the menu and title are synced.
            if (getCurrentFragment() == null) {
                selectMenuItem(itemId);
            } else {
                selectItem(itemId);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                ViewGroup viewGroup = (ViewGroup) findViewById(R.id.appbar);
                LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
                if (layoutTransition != null) {
                    TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
                    // The offset is two thirds of the action bar height, with the integer division
                    // done first: 168 px gives 56 * 2 = 112 px, and 100 px gives 33 * 2 = 66 px.
                    int dimensionPixelSize = (getResources().getDimensionPixelSize(typedValue.resourceId) / 3) * 2;
                    // The first animator slides a view down from that offset while fading it in.
                    // The second does the reverse, sliding up while fading out.
                    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(null, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationY", new float[]{(float) (-dimensionPixelSize), 0.0f}), PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f})});
                    ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(null, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationY", new float[]{0.0f, (float) (-dimensionPixelSize)}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f})});
                    layoutTransition.setAnimator(2, ofPropertyValuesHolder);
                    layoutTransition.setAnimator(3, ofPropertyValuesHolder2);
                    layoutTransition.setStartDelay(1, 0);
                    layoutTransition.setStartDelay(2, 0);
                }
            }
            // Flag 1 marks a completed setup and is cleared in onDestroy.
            addFlag(1);
        } else {
            removeCurrentFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (initialized && hasFlag(1)) {
            removeFlag(1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent always discards the current fragment first, so the requested item is
        // rebuilt even when it matches what is on screen.
        removeCurrentFragment();
        selectMenuItem(intent.getIntExtra("navigationItemId", R.id.events_list));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (initialized && hasFlag(4)) {
            removeFlag(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initialized) {
            long n = App.getMccApi().getLastVersion();
            ConfigPreferences mccPrefs = App.getMccPrefs();
            // The dialog appears when the reported last version is newer than the version stored
            // as already shown, or newer than mccPrefs.version2 when none is stored. For example,
            // with 40 stored and 41 reported, the dialog is shown and 41 is stored, so the next
            // resume skips it.
            if (n > mccPrefs.getPrefs().getLong("new_version_dialog_has_shown", mccPrefs.version2)) {
                new AlertDialog.Builder(this).setTitle(App.getMccApi().getUpdateTitle()).setMessage(App.getMccApi().getUpdateText()).setPositiveButton(R.string.app_update, new MainRateClickListener(this)).setNeutralButton(R.string.dismiss, null).create().show();
                ConfigPreferences mccPrefs2 = App.getMccPrefs();
                long shownVersion = App.getMccApi().getLastVersion();
                boolean isCurrent = mccPrefs2.isVersionCurrent();
                SharedPreferences.Editor edit = mccPrefs2.getPrefs().edit();
                // The v key is rewritten with mccPrefs2.version only when isVersionCurrent reports
                // false.
                if (!isCurrent) {
                    edit.putInt("v", mccPrefs2.version);
                }
                edit.putLong("new_version_dialog_has_shown", shownVersion);
                ConfigPreferences.commitEditor(edit);
            }
            // This flag is what makes onDrawerItemSelected use a plain commit.
            addFlag(4);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate, so the same drawer item is selected after recreation.
        bundle.putInt("navigationItemId", this.currentItemId);
    }
}
