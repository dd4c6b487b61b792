/*
 * Shows the seances of one event grouped by venue, and reloads them when the time filter changes.
 * The event id and initial filter come from the arguments bundle built by newInstance; after that
 * the filter is kept in saved state. Loads go through the seances API tagged with seancesSourceId,
 * and results arrive in update() only while the fragment observes, between onStart and onStop. An
 * empty first result under a custom filter falls back to the default filter, and when location
 * sorting applies and a location is known the items go to loadPlaces before display.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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

import ru.weltelor.android.afisha.PreferenceKey;
import ru.weltelor.android.afisha.callbacks.EventScreen;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.seances.ItemRemovedEvent;
import ru.weltelor.android.afisha.app.seances.ItemsLoadedEvent;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.LocationHelper;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.afisha.view.RangeTimePopup;
import ru.weltelor.android.afisha.view.SnackbarHelper;
import ru.weltelor.android.utils.library.ArrayUtils;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.common.TimeStamped;
import ru.weltelor.android.utils.library.view.EmptyView;

public class EventSeancesFragment extends BaseFragment implements Observer {
    /**
     * The last seance list received, used as the adapter's input; it is null until the first
     * result and survives configuration changes because the instance is retained.
     */
    List seances;
    SeancesAdapter adapter;
    /**
     * The same object is handed to timePopup, so both see one filter until either field is
     * replaced.
     */
    TimeFilterParams timeFilter;
    RangeTimePopup timePopup;
    SnackbarHelper actionBar;
    EmptyView emptyView;
    private RecyclerView recyclerView;
    Location location;
    /**
     * Created in onCreate; if its pending flag is set when onStart runs, onSeancesSortChanged() is
     * called then.
     */
    private DeferredLoadListener reloadHandler;
    /**
     * True until seances are first shown or the empty-result fallback runs; it gates that fallback
     * in update().
     */
    boolean needsLoad = true;
    private LocationUpdateListener locationCallback;
    private LocationHelper locationHelper;
    /**
     * Static, so every instance of this fragment shares it; it tags seance loads, lets onStop
     * cancel them and lets update() recognise their results.
     */
    static final int seancesSourceId = IdGenerator.nextId();
    /**
     * Read from preferences in onStart, defaulting to true.
     */
    boolean locationSort;
    /**
     * Requested together under request code 1.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    private TextView filterDescView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The date menu is offered only when App.isTabletLandscape() is false.
        this.setHasOptionsMenu(!App.isTabletLandscape());
        // Retained so cached seances survive a configuration change and onStart can redisplay them
        // without reloading.
        this.setRetainInstance(true);
        // locationCallback already exists here because onCreate runs before onActivityCreated.
        this.locationHelper = new LocationHelper(this.getActivity());
        this.locationHelper.listener = this.locationCallback;
    }

    /**
     * Builds the arguments bundle, not the fragment; getEventId reads the "id" key and onCreate
     * reads the "time" key.
     */
    public static Bundle newInstance(long eventId, TimeFilterParams timeFilter) {
        Bundle arguments = new Bundle();
        arguments.putLong("id", eventId);
        arguments.putParcelable("time", timeFilter);
        return arguments;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.addFlag(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state;
        // Saved state takes precedence over arguments, so a filter changed by the user survives
        // recreation; with neither, the filter is TimeFilterParams(1).
        if(savedInstanceState == null) {
            state = this.getArguments();
        } else {
            state = savedInstanceState;
        }

        if(state != null) {
            this.timeFilter = (TimeFilterParams)state.getParcelable("time");
        }

        if(this.timeFilter == null) {
            this.timeFilter = new TimeFilterParams(1);
        }

        this.reloadHandler = new DeferredLoadListener(this);
        // Registered here and unregistered in onDestroy.
        App.getNetworkStatus().seancesSortListener = this.reloadHandler;
        this.locationCallback = new LocationUpdateListener(this);
        this.addFlag(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LocationHelper helper = this.locationHelper;
        // Request 9000 with result -1 (RESULT_OK) clears the helper's error-resolution state and
        // reconnects its client if it is not connected.
        if(requestCode == 9000) {
            helper.resolvingError = false;
            if(resultCode == -1) {
                if(!helper.isConnected()) {
                    helper.apiClient.connect();
                }
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.add(0, R.id.menu_date_time, 0, R.string.menu_date);
        MenuClickListener listener = new MenuClickListener(this);
        item.setIcon(R.drawable.ic_event_white).setOnMenuItemClickListener(listener);
        // 2 is SHOW_AS_ACTION_ALWAYS, so the date item always shows as an action.
        MenuItemCompat.setShowAsAction(item, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_seances_common, container, false);
        View snackbarRoot;
        // Snackbars anchor to the host's view when the activity is an EventScreen, otherwise to
        // RootView in this layout.
        if(this.getActivity() instanceof EventScreen) {
            snackbarRoot = ((EventScreen)this.getActivity()).getSnackbarAnchor();
        } else {
            snackbarRoot = view.findViewById(R.id.RootView);
        }

        this.actionBar = new SnackbarHelper(this.getActivity(), snackbarRoot);
        this.timePopup = new RangeTimePopup(this.getActivity());
        this.timePopup.listener = new EventSeancesTimeFilterListener(this);
        this.timePopup.filterParams = this.timeFilter;
        this.emptyView = (EmptyView)view.findViewById(R.id.empty);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.event_seances_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.adapter = new SeancesAdapter(this, this.getContext());
        this.recyclerView.setAdapter(this.adapter);
        this.filterDescView = (TextView)view.findViewById(R.id.filter_desc);
        // This call reads timePopup and filterDescView, so it has to follow their assignment.
        updateFilterDesc();
        return view;
    }

    final void updateFilterDesc() {
        // The label comes from the popup, which holds the current filter.
        this.filterDescView.setText(this.timePopup.getLabel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getNetworkStatus().seancesSortListener = null;
        this.toggleFlag(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated creates a new helper when the view is built again.
        this.locationHelper = null;
        this.toggleFlag(4);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.toggleFlag(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the request made in onStart; location starts only if every grant
        // result is 0 (PERMISSION_GRANTED).
        if(1 == requestCode && ArrayUtils.allZero(grantResults)) {
            this.locationHelper.start();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("time", this.timeFilter);
    }

    @Override
    public void onStart() {
        boolean granted = false;
        super.onStart();
        // Both observers are removed again in onStop.
        App.getSeancesApi().getPlaceStore().addObserver(this);
        App.getSeancesApi().getPlacesObservable().addObserver(this);
        this.locationSort = App.getNetworkStatus().preferences.getBoolean(PreferenceKey.event_seances_location_sort.name(), true);
        // Location starts only when both permissions are held. Otherwise they are requested,
        // unless a rationale should be shown for either, in which case nothing is requested.
        if(this.shouldSortByLocation()) {
            int coarseResult = ActivityCompat.checkSelfPermission(this.getActivity(), "android.permission.ACCESS_COARSE_LOCATION");
            if(0 == coarseResult && ActivityCompat.checkSelfPermission(this.getActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                granted = true;
            }

            if(granted) {
                this.locationHelper.start();
            } else if(!this.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION") && !this.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                this.requestPermissions(LOCATION_PERMISSIONS, 1);
            }
        }

        // With no event id, only the empty message is shown; cached seances are redisplayed;
        // otherwise a load starts.
        if(this.getEventId() == 0L) {
            this.showEmptyMessage();
        } else if(!this.hasSeances()) {
            this.loadSeances(this.getEventId());
        } else {
            this.showSeances();
        }

        // Flag 16 marks the started period that update() and onStop check.
        this.addFlag(16);
        // A sort change that arrived while the fragment was stopped is replayed now.
        DeferredLoadListener handler = this.reloadHandler;
        if(handler.pending) {
            handler.onSeancesSortChanged();
        }

        this.virgin = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Teardown runs only if onStart set flag 16. It stops location, cancels this fragment's
        // seance load and removes both observers.
        if(this.hasFlag(16)) {
            this.locationHelper.stop();
            App.getSeancesApi().cancelSeances(seancesSourceId);
            App.getSeancesApi().getPlaceStore().deleteObserver(this);
            App.getSeancesApi().getPlacesObservable().deleteObserver(this);
            this.toggleFlag(16);
        }

    }

    /**
     * An empty list still counts as loaded; an event id of 0 never does.
     */
    final boolean hasSeances() {
        boolean result;
        if(this.seances != null && this.getEventId() != 0L) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    final long getEventId() {
        return this.getArguments().getLong("id");
    }

    private boolean shouldSortByLocation() {
        boolean result;
        // Needs the preference, an available helper and enabled location services.
        if(this.locationSort && this.locationHelper.isAvailable() && this.locationHelper.isLocationEnabled()) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private void showSeances() {
        // Cleared so that later empty results are shown rather than starting the default-filter
        // fallback.
        this.needsLoad = false;
        this.adapter.setItems(this.seances);
        // setItems does not notify, so this full refresh is required.
        this.adapter.notifyDataSetChanged();
        if(this.adapter.getItemCount() == 0) {
            // With no rows, showLoading hides the list and reveals emptyView, which then gets the
            // empty message.
            this.showLoading();
            this.showEmptyMessage();
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Swaps the list for emptyView; the caller decides what emptyView displays.
     */
    void showLoading() {
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    private void showEmptyMessage() {
        // The default filter and a narrowed filter get different messages.
        this.emptyView.showMessage(this.getString(this.timeFilter.isDefault() ? R.string.seances_all_empty : R.string.seances_empty));
    }

    boolean loadSeances(long eventId) {
        boolean started;
        // When offline, a snackbar error leaves an already shown list in place; with nothing
        // shown, emptyView offers a retry button. In both cases nothing loads and false is
        // returned.
        if(!App.getDataLoader().checkOnline(false)) {
            if(this.seances != null && this.seances.size() != 0) {
                this.actionBar.showErrorResource(R.string.error_connection);
            } else {
                String message = this.getString(R.string.error_connection);
                String buttonText = this.getString(R.string.update);
                RetryClickListener retryListener = new RetryClickListener(this);
                this.emptyView.showMessageWithButton(message, buttonText, retryListener);
            }

            started = false;
        } else {
            // The loading indicator appears only when the list is empty, so a reload keeps the
            // current rows visible.
            if(this.adapter.getItemCount() == 0) {
                this.showLoading();
                this.emptyView.showLoading("");
            }

            // Returns what the API reports about starting the load; its results come back through
            // update().
            started = App.getSeancesApi().loadSeances(eventId, this.timeFilter, seancesSourceId);
        }

        return started;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications that arrive outside the started period are ignored.
        if(this.hasFlag(16)) {
            if(data instanceof TimeStamped) {
                Logger.log("EventSeancesFragment", observable, (TimeStamped)data);
            }

            if(data instanceof ItemRemovedEvent) {
                ItemRemovedEvent event = (ItemRemovedEvent)data;
                // position is compared with seancesSourceId, so only results of this fragment's
                // loads are handled.
                if(event.position == seancesSourceId) {
                    // A nonzero errorCode goes to the error handler with a retry callback.
                    if(event.errorCode != 0L) {
                        App.getContextWrapper().showError(event.errorCode, R.string.error_load_seances, new LoadErrorListener(this));
                    } else {
                        // an empty first result with a custom time filter falls back to the default filter
                        if(this.needsLoad && event.items.size() == 0) {
                            // Cleared first, so a second empty result is displayed instead of
                            // falling back again; when the default filter is already active the
                            // empty list is shown as usual.
                            this.needsLoad = false;
                            if(!this.timeFilter.isDefault()) {
                                this.timeFilter = new TimeFilterParams();
                                this.timePopup.setFilterParams(this.timeFilter);
                                // Nothing is shown here; the popup now holds the default filter.
                                return;
                            }
                        }

                        List items = event.items;
                        // With location sorting on and a known location, the items go to
                        // loadPlaces instead of being shown now.
                        if(this.shouldSortByLocation() && this.location != null) {
                            App.getSeancesApi().loadPlaces(items, this.location);
                        } else {
                            this.seances = items;
                            this.showSeances();
                        }
                    }
                }
            } else if(data instanceof ItemsLoadedEvent) {
                // The event's items replace the current seances, and the list is scrolled back to
                // its top.
                this.seances = ((ItemsLoadedEvent)data).items;
                this.showSeances();
                if(this.adapter.getItemCount() > 0) {
                    this.recyclerView.scrollToPosition(0);
                }
            }
        }

    }
}
