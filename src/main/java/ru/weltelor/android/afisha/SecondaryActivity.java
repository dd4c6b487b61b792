/*
 * Base for secondary screens with a navigation drawer that routes drawer picks elsewhere. Settings
 * opens directly as its own activity, and the service lists and about open in a dialog on large
 * screens; otherwise MainActivity is brought back with the chosen item id. Subclasses also get
 * clearFragments to drop all fragments at once, and the drawer toggle shows the up arrow instead
 * of the drawer icon.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import java.util.List;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.AboutFragment;
import ru.weltelor.android.afisha.ui.ServicesTabsFragment;

/**
 * A base class of secondary activities
 */
public abstract class SecondaryActivity extends CommonDrawerActivity {
    @Override
    protected final boolean onDrawerItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        final NavigationTarget target = new NavigationTarget(this);

        switch (itemId) {
            case R.id.services_web:
                target.setActivityClass(ServicesTabsFragment.class);
                target.extras = ServicesTabsFragment.createWebArgs();
                break;

            case R.id.services_mobile:
                target.setActivityClass(ServicesTabsFragment.class);
                target.extras = ServicesTabsFragment.createMobileArgs();
                break;

            case R.id.settings:
                target.setFragmentClass(Preferences.class);
                break;

            case R.id.about:
                target.setActivityClass(AboutFragment.class);
                break;
        }
        // Settings is started as its own activity with any extras. Activity-class targets go to a
        // dialog on large screens, and on small screens they reopen MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and the item id under "navigationItemId".
        if (target.hasFragmentClass()) {
            final Intent intent = new Intent(this, target.fragmentClass);
            if (target.extras != null) {
                intent.putExtras(target.extras);
            }
            startActivity(intent);
        } else if (target.hasActivityClass() && this.getResources().getBoolean(R.bool.largeScreen)) {
            // for large screen we ignore 2nd pane and will show all elements in dialog
            final CharSequence title = item.getTitle();
            String dialogTitle;
            // Both service items share the services title; the others use the menu item's own
            // title.
            switch (itemId) {
                case R.id.services_mobile:
                case R.id.services_web:
                    dialogTitle = this.getString(R.string.services);
                    break;
                default:
                    dialogTitle = title.toString();
                    break;
            }
            final Intent intent = new Intent(this, DialogActivity.class);
            intent.putExtras(DialogActivity.createArguments(target.activityClass, target.extras, dialogTitle));
            startActivity(intent);
        } else {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("navigationItemId", itemId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Returns false for every item.
        return false;
    }

    protected final void clearFragments() {
        final FragmentManager fm = getSupportFragmentManager();
        final List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            // The transaction is opened only when there is a fragment, so an empty list commits
            // nothing; executePendingTransactions applies the removals before returning.
            FragmentTransaction transaction = null;
            for (Fragment fragment : fragments) {
                if (transaction == null)
                    transaction = fm.beginTransaction();
                transaction.remove(fragment);
            }
            if (transaction != null) {
                transaction.commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    protected final void setUpDrawerToggle() {
        super.setUpDrawerToggle();
        if (drawerToggle != null) {
            // Disabling the indicator after the base setup leaves the up arrow in place of the
            // drawer icon.
            drawerToggle.setDrawerIndicatorEnabled(false);
        }
    }
}
