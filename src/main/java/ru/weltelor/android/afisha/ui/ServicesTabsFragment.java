/*
 * Shows services in two tabs, mobile and web, once the place loader reports its data. The view
 * starts with a loading message and hidden tabs. onStart observes and starts the loader, and
 * update then attaches the pager adapter, selects the remembered page, links the host's tab layout
 * and shows both. The chosen page is kept in currentPage, saved under "page" and reported to the
 * host through TabPageChangeListener. Flags 1, 2 and 16 are set in onAttach, onCreate and onStart
 * and checked before the matching teardown.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.host.FragmentHost;
import ru.weltelor.android.afisha.host.FragmentRegistry;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.mcc.api.info.InfoCollection;
import ru.weltelor.android.utils.library.mcc.config.ServicesObservable;
import ru.weltelor.android.utils.library.mcc.services.ServicesProvider;
import ru.weltelor.android.utils.library.view.EmptyView;

public class ServicesTabsFragment extends BaseFragment implements Observer, ServicesProvider {

    /**
     * Null when the activity isn't a FragmentRegistry; TabPageChangeListener checks for that.
     */
    FragmentRegistry tabSelectionListener;

    private FragmentHost actionBarHost;

    private TabLayout tabLayout;
    private ViewPager pager;

    private EmptyView emptyView;
    private ServicesPagerAdapter pagerAdapter;
    /**
     * Page to show once the adapter is set: 0 is the mobile tab and 1 the web tab.
     */
    int currentPage = 0;

    private static Bundle buildPageArgs(int pageNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", pageNumber);
        return bundle;
    }

    public static Bundle createMobileArgs() {
        return buildPageArgs(0);
    }

    public static Bundle createWebArgs() {
        return buildPageArgs(1);
    }

    @Override
    public final void onRestoreState(@Nullable Bundle state) {
        if (state != null) {
            int pageNumber = state.getInt("page", 0);
            // Until update attaches the adapter, only the number is kept. After that the tab is
            // selected directly, and a number outside the tabs selects nothing.
            if (pager.getAdapter() == null) {
                currentPage = pageNumber;
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(pageNumber);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    @Override
    public final List getPackageServices() {
        InfoCollection info = (InfoCollection) App.getPlaceLoader().getValue();
        return info.getApplications();
    }

    @Override
    public final List getWebServices() {
        InfoCollection info = (InfoCollection) App.getPlaceLoader().getValue();
        return info.getServices();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        // The host must implement FragmentHost, or a ClassCastException is thrown;
        // FragmentRegistry is optional.
        if (activity != null && activity instanceof FragmentRegistry) {
            tabSelectionListener = (FragmentRegistry) getActivity();
        }

        try {
            actionBarHost = (FragmentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ActionBarHost");
        }

        addFlag(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh creation reads the page from the arguments, as built by createMobileArgs or
        // createWebArgs; a recreation uses the saved state.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("page", 0);
        }

        pagerAdapter = new ServicesPagerAdapter(this, getChildFragmentManager());

        addFlag(2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.more, container, false);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        // The tab layout belongs to the host activity, not to this view, so it is hidden here and
        // shown only in update.
        tabLayout = actionBarHost.getTabLayout();
        emptyView = (EmptyView) rootView.findViewById(R.id.empty);
        emptyView.showLoading("");

        tabLayout.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (hasFlag(2)) {
            toggleFlag(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pager.clearOnPageChangeListeners();
        // Because the tab layout is shared with the host, it is hidden only when this fragment is
        // being removed.
        if (isRemoving()) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (hasFlag(1)) {
            tabSelectionListener = null;
            actionBarHost = null;
            toggleFlag(1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's actual page once the adapter is set, otherwise currentPage.
        outState.putInt("page", pager.getAdapter() == null ? currentPage : pager.getCurrentItem());
    }

    @Override
    public void onStart() {
        super.onStart();

        // The observer is added before startLoading, so a result reported during that call still
        // reaches update.
        App.getPlaceLoader().getObservable().addObserver(this);
        App.getPlaceLoader().startLoading();

        addFlag(16);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (hasFlag(16)) {
            App.getPlaceLoader().cancelLoading();
            App.getPlaceLoader().getObservable().deleteObserver(this);

            toggleFlag(16);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Events after onStop or from other observables are ignored.
        if (hasFlag(16) && observable instanceof ServicesObservable) {
            pager.setAdapter(pagerAdapter);
            // A saved page beyond the two pages is ignored, leaving the pager on its first page.
            if (currentPage < pager.getAdapter().getCount()) {
                pager.setCurrentItem(currentPage);
            }
            // Old listeners are cleared before setupWithViewPager adds the tab layout's own, and
            // TabPageChangeListener goes last, so repeated updates don't stack listeners.
            pager.clearOnPageChangeListeners();
            tabLayout.setupWithViewPager(pager);
            pager.addOnPageChangeListener(new TabPageChangeListener(this));
            tabLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
