/*
 * Base activity for screens with a navigation drawer. setContentView finds the drawer layout and
 * navigation view, routes menu selections through CommonDrawerNavigationListener, builds the
 * drawer toggle, registers an authorization listener and fills the drawer header. updateHeader,
 * exposed to helper classes by refreshHeader, rebuilds the header: authorized users get a profile
 * header with avatar, name, last email and a logout item, others a header with a login button.
 * Back, home and configuration events go to the drawer and toggle first, and onDestroy removes the
 * listeners added here.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.ArrayList;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.NoAuthView;
import ru.weltelor.android.afisha.view.ProfileMenuItem;
import ru.weltelor.android.afisha.view.ProfileView;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;
import ru.weltelor.android.utils.library.authorization.storage.Photo2;

public abstract class CommonDrawerActivity extends CommonActivity {

    // base drawer components
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    protected ActionBarDrawerToggle drawerToggle;

    private ViewGroup headerView;

    private CommonDrawerAuthListener authListener;
    DrawerStateListener headerHelper;

    static void refreshHeader(CommonDrawerActivity activity) {
        activity.updateHeader();
    }

    private void updateHeader() {
        if (navigationView != null) {
            if (headerView != null) {
                // The previous header is removed before inflating, so repeated calls leave a
                // single header.
                navigationView.removeHeaderView(headerView);
            }
            if (App.isAuthorized()) {
                headerView = (ProfileView) navigationView.inflateHeaderView(R.layout.nav_header_auth);
                if (headerView != null) {
                    ProfileView headerView = (ProfileView) this.headerView;
                    AuthManager authManager = App.getAuthorization();
                    Photo2 avatar = authManager.getAvatar();
                    // The avatar is set only when it has a non-empty url; otherwise the image is
                    // cleared.
                    boolean valid = avatar != null && !TextUtils.isEmpty(avatar.url);
                    if (valid) {
                        headerView.setAvatar(authManager.getAvatar());
                    } else {
                        headerView.avatarView.setImageBitmap(null);
                    }
                    String fullName = authManager.getFullName();
                    headerView.setName(fullName);
                    headerView.setEmail(authManager.preferences.getLastEmail());
                    String logout = getString(R.string.profile_logout);
                    CommonDrawerTabListener drawerListener = new CommonDrawerTabListener(this);
                    // menuItems is created on first use, and each call appends one logout item
                    // with a CommonDrawerTabListener.
                    if (headerView.menuItems == null) {
                        headerView.menuItems = new ArrayList<>();
                    }
                    headerView.menuItems.add(new ProfileMenuItem(logout, drawerListener));
                }
            } else {
                headerView = (NoAuthView) navigationView.inflateHeaderView(R.layout.nav_header_no_auth);
                if (headerView != null) {
                    ((NoAuthView) headerView).setAuthButtonClickListener(new CommonDrawerRefreshClickListener(this));
                }
            }
        }
    }

    @Override
    protected void setUpActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected abstract boolean onDrawerItemSelected(MenuItem item);

    @Override
    protected final int getRootViewId() {
        return R.id.drawer_layout;
    }

    protected final MenuItem findMenuItem(int id) {
        // Returns null when the layout has no navigation view.
        return (navigationView != null) ? navigationView.getMenu().findItem(id) : null;
    }

    /**
     * The item is checked and the drawer closed only when the subclass's onDrawerItemSelected
     * returns true; nothing happens without a drawer layout or a matching item.
     */
    protected final void selectMenuItem(int id) {
        if (drawerLayout != null) {
            MenuItem menuItem = navigationView.getMenu().findItem(id);
            if (menuItem != null) {
                if (onDrawerItemSelected(menuItem)) {
                    menuItem.setChecked(true);
                    drawerLayout.closeDrawers();
                }
            }
        }
    }

    /**
     * Needs drawerLayout to be set; the toolbar may be null if the layout has none. The toggle
     * registered here as a drawer listener is removed in onDestroy or before a rebuild in
     * setSupportActionBar.
     */
    protected void setUpDrawerToggle() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerToggle = new CommonDrawerToggle(this, this, drawerLayout, toolbar);
        drawerToggle.setToolbarNavigationClickListener(new CommonDrawerCloseClickListener(this));
        drawerLayout.addDrawerListener(drawerToggle);
    }

    protected final void openAuthorization() {
        startActivity(new Intent(this, Authorization.class));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is closed.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(navigationView)) {
                drawerLayout.closeDrawer(navigationView);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authListener != null) {
            App.getAuthorization().preferences.removeListener(authListener);
        }
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        if (drawerToggle != null) {
            returnValue = drawerToggle.onOptionsItemSelected(item);
        }
        // Items the toggle does not handle fall through to CommonActivity, where the home item
        // finishes the screen.
        return returnValue ? true : super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            // syncState after onPostCreate lines the toggle icon up with a drawer state restored
            // from saved state.
            drawerToggle.syncState();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            // navigationView is used without a null check, so a layout with drawer_layout must
            // also contain nav_view.
            navigationView = (NavigationView) drawerLayout.findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(new CommonDrawerNavigationListener(this));
            setUpDrawerToggle();
        }

        // A listener from an earlier call is removed first; the one registered here is removed in
        // onDestroy.
        if (authListener != null) {
            App.getAuthorization().preferences.removeListener(authListener);
        }
        authListener = new CommonDrawerAuthListener(this);
        App.getAuthorization().preferences.addListener(authListener);

        updateHeader();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // The base setContentView calls this before drawerLayout is looked up, so drawerToggle is
        // still null then; a later toolbar change rebuilds the toggle for the new toolbar.
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
            setUpDrawerToggle();
            drawerToggle.syncState();
        }
    }
}
