/*
 * Lists the seances at one venue within a time filter. The venue comes from the arguments, and the
 * filter from saved state, the arguments or a default TimeFilterParams(1). onStart subscribes to
 * the seances observable and loads data, and update fills the adapter from PlaceSeancesEvent
 * results. If the first successful result is empty, update switches the filter to
 * TimeFilterParams(3) once through the popup instead of showing an empty list. An options menu
 * item opens the RangeTimePopup, except on tablet landscape.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.seances.PlaceSeancesEvent;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.afisha.view.RangeTimePopup;
import ru.weltelor.android.utils.library.common.TimeStamped;
import ru.weltelor.android.utils.library.view.EmptyView;

public class PlaceSeancesFragment extends BaseFragment implements Observer {
    private Venue place;
    /**
     * Null until update stores a successful result, and retained across configuration changes.
     */
    List seances;
    /**
     * Rebuilt in onCreateView and shares timeFilter with this fragment.
     */
    RangeTimePopup filterPopup;
    private RecyclerView seancesList;
    EmptyView emptyView;
    private TextView filterDescView;
    SeancesAdapter2 adapter;
    TimeFilterParams timeFilter;
    /**
     * Cleared by the first list shown or by the one-time filter switch, so the switch happens at
     * most once.
     */
    boolean firstLoad = true;

    /**
     * The venue is flattened into the arguments so that onCreate can rebuild it with new
     * Venue(getArguments()).
     */
    public static Bundle createArguments(Venue place, TimeFilterParams filterParams) {
        Bundle args = new Bundle();
        args.putAll(place.toBundle());
        args.putParcelable("time", filterParams);
        return args;
    }

    /**
     * A loaded list still counts as absent when the venue id is 0.
     */
    private boolean hasSeances() {
        return seances != null && place.venueId != 0;
    }

    /**
     * When offline, it puts a connection error with a retry button into emptyView without changing
     * list visibility. When online, it starts the load and shows loading only if the adapter is
     * empty.
     */
    final void loadSeances() {
        if (!App.getDataLoader().checkOnline(false)) {
            emptyView.showMessageWithButton(getString(R.string.error_connection), getString(R.string.update),
                    new SeancesRetryListener(this));
        } else {
            App.getSeancesApi().loadPlaceSeances(place.venueId, timeFilter);
            showEmptyIfNoItems();
        }
    }

    /**
     * Switches between the list and an empty message based on the adapter's item count, not on the
     * size of seances.
     */
    private void showSeances() {
        firstLoad = false;
        adapter.setDays(seances);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            showEmptyState();
            emptyView.showMessage(getString(R.string.seances_empty));
        } else {
            seancesList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    final void updateFilterDesc() {
        filterDescView.setText(filterPopup.getLabel());
    }

    void showEmptyState() {
        seancesList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps existing rows visible during a reload, so the loading indicator appears only over an
     * empty adapter.
     */
    private void showEmptyIfNoItems() {
        if (adapter.getItemCount() == 0) {
            showEmptyState();
            emptyView.showLoading("");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tablet landscape gets no options menu, so the filter item is not added there.
        setHasOptionsMenu(!App.isTabletLandscape());
        // Keeps seances and timeFilter when the activity is recreated, so showSeances can redraw
        // without a new load.
        setRetainInstance(true);
        if (hasSeances()) {
            showSeances();
        }
        // A load still in flight shows the loading state if nothing is displayed.
        if (App.getSeancesApi().isPlaceSeancesLoading()) {
            showEmptyIfNoItems();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        addFlag(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        place = new Venue(getArguments());
        // The filter is read from saved state first, otherwise from the arguments. A saved bundle
        // without "time" falls to the default TimeFilterParams(1), not to the arguments.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            timeFilter = savedInstanceState.getParcelable("time");
        }
        if (timeFilter == null) {
            timeFilter = new TimeFilterParams(1);
        }
        addFlag(2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // FilterMenuItemListener later looks up R.id.menu_date_time as the popup's anchor view.
        MenuItem menuItem = menu.add(Menu.NONE, R.id.menu_date_time, Menu.NONE, R.string.menu_date);
        menuItem.setIcon(R.drawable.ic_event_white);
        menuItem.setOnMenuItemClickListener(new FilterMenuItemListener(this));
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.place_seances_common, container, false);
        // The popup is rebuilt with each view, but timeFilter lives in the retained fragment, so
        // the popup starts from the current filter.
        filterPopup = new RangeTimePopup(getActivity());
        filterPopup.listener = new PlaceSeancesTimeFilterListener(this);
        filterPopup.filterParams = timeFilter;
        emptyView = (EmptyView) view.findViewById(R.id.empty);
        seancesList = (RecyclerView) view.findViewById(R.id.event_seances_list);
        seancesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SeancesAdapter2(this, getContext());
        seancesList.setAdapter(adapter);
        filterDescView = (TextView) view.findViewById(R.id.filter_desc);
        // Must run after the popup is set up, because the label is read from it.
        updateFilterDesc();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        toggleFlag(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toggleFlag(4);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        toggleFlag(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the fragment is created again.
        outState.putParcelable("time", timeFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        App.getSeancesApi().getSeancesObservable().addObserver(this);
        // With no data, it shows loading and starts a load, and loadSeances may replace that with
        // a connection error.
        if (!hasSeances()) {
            showEmptyIfNoItems();
            loadSeances();
        }
        addFlag(16);
        virgin = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hasFlag(16)) {
            // Cancels any pending load and unsubscribes, and the flag guard keeps a repeated
            // onStop from doing this twice.
            App.getSeancesApi().cancelPlaceSeancesLoading();
            App.getSeancesApi().getSeancesObservable().deleteObserver(this);
            toggleFlag(16);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (hasFlag(16)) {
            // data is cast to TimeStamped before any type check, so every object this observable
            // sends must be TimeStamped.
            Logger.log("PlaceSeancesFragment", observable, (TimeStamped) data);
            if (data instanceof PlaceSeancesEvent) {
                PlaceSeancesEvent event = (PlaceSeancesEvent) data;
                // A non-zero errorCode shows the error with a retry button and leaves seances
                // unchanged.
                if (event.errorCode != 0) {
                    App.getContextWrapper().showError(event.errorCode, R.string.error_load_seances,
                            new SeancesErrorCallback(this));
                } else if (firstLoad && event.places.size() == 0) {
                    // nothing on the first load: widen the time filter once
                    firstLoad = false;
                    timeFilter = new TimeFilterParams(3);
                    filterPopup.setFilterParams(timeFilter);
                } else {
                    seances = event.places;
                    showSeances();
                }
            }
        }
    }
}
