/*
 * Shows the events digest as a grid of section cards, one per event type, and keeps it in step
 * with the event list loader. onCreate prepares the groups and registers a DataUpdateListener, and
 * onCreateView builds the RecyclerView, adapter and spacing. onStart subscribes to the event
 * callbacks and starts a load when no events are held. update() then receives each
 * EventListResult, switches between list and EmptyView and regroups the adapter. Flag 2 spans
 * onCreate to onDestroy, flag 4 the view's life and flag 16 onStart to onStop; update() acts only
 * while 16 is set.
 */
package ru.weltelor.android.afisha.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.catalog.ContentGroup;
import ru.weltelor.android.afisha.app.events.EventListResult;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.GridItemDecoration;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.afisha.view.SnackbarHelper;
import ru.weltelor.android.utils.library.ViewAnimator;
import ru.weltelor.android.utils.library.common.TimeStamped;
import ru.weltelor.android.utils.library.view.EmptyView;

public class DigestFragment extends BaseFragment implements Observer {
    EmptyView emptyView;
    /**
     * Last loaded events: null means nothing loaded yet or a reload under way, and an empty list
     * means a load returned nothing.
     */
    List events;
    /**
     * Content groups for the filter dialog, with an "all" entry of id 0 added at index 0.
     */
    List groups;
    SnackbarHelper messenger;
    private EventSectionAdapter adapter;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Event types passed by the network status filter; they are handed to the adapter as items on
     * every update.
     */
    private List sections;
    private GridItemDecoration spacingDecoration;
    private DataUpdateListener updateListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowBackground(R.color.bg_cards_gray);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the span count changed, the whole adapter is rebound; otherwise only the decoration
        // spacings are recomputed and reapplied.
        int columns = getResources().getInteger(R.integer.items_span_count);
        if (layoutManager.getSpanCount() != columns) {
            layoutManager.setSpanCount(columns);
            updateDimensions();
            adapter.notifyDataSetChanged();
            return;
        }
        updateDimensions();
        recyclerView.invalidateItemDecorations();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List groups = App.getCommonInfoPrefs().getGroups();
        // The "all groups" entry sits at index 0 with id 0, so a dialog index in
        // GroupSelectListener maps directly to this list.
        groups.add(0, new ContentGroup(0L, getString(R.string.event_groups_all), ""));
        this.groups = groups;
        updateListener = new DataUpdateListener(this);
        // The network status holds a single eventTypeListener slot; onDestroy clears it while flag
        // 2 is set.
        App.getNetworkStatus().eventTypeListener = updateListener;
        setHasOptionsMenu(true);
        addFlag(2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.digest, menu);
        MenuItem groupItem = menu.findItem(R.id.menu_filter_group);
        groupItem.setOnMenuItemClickListener(new GroupFilterMenuListener(this));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_digets_common, container, false);
        View rootLayout = rootView.findViewById(R.id.RootView);
        messenger = new SnackbarHelper(getActivity(), rootLayout);
        emptyView = (EmptyView) rootView.findViewById(R.id.empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.digest_list);
        // The column count comes from resources and can differ per configuration;
        // onConfigurationChanged keeps it in sync.
        layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.items_span_count));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EventSectionAdapter();
        adapter.sectionListener = new SectionClickListener(this);
        adapter.eventListener = new EventDetailsListener(this);
        recyclerView.setAdapter(adapter);
        spacingDecoration = new GridItemDecoration();
        recyclerView.addItemDecoration(spacingDecoration);
        // Must run after spacingDecoration is created, because it writes into that object.
        updateDimensions();
        addFlag(4);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Toggling clears flag 2, so the shared listener slot is cleared at most once per
        // onCreate.
        if (hasFlag(2)) {
            App.getNetworkStatus().eventTypeListener = null;
            toggleFlag(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the default background that onActivityCreated replaced with the gray card
        // color.
        applyWindowBackground();
        toggleFlag(4);
    }

    @Override
    public void onStart() {
        boolean eventsLoaded = true;
        super.onStart();
        if (hasFlag(2)) {
            loadSections();
            App.getEventsApi().getEventCallbacks().addObserver(this);
            if (this.events == null) {
                eventsLoaded = false;
            }
            // A load starts here only when no events are held and none is running; events kept
            // from before stay on screen until the next update.
            if (!eventsLoaded && !App.getEventsApi().isListLoading()) {
                refresh();
            }
            // Set before the deferred event-type change is replayed, because onEventTypesChanged
            // does nothing without flag 16.
            addFlag(16);
            if (updateListener.refreshing) {
                updateListener.onEventTypesChanged();
            }
            super.virgin = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hasFlag(16)) {
            App.getEventsApi().cancelLists();
            App.getEventsApi().getEventCallbacks().deleteObserver(this);
            toggleFlag(16);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        boolean hasContent = true;
        if (hasFlag(16)) {
            // The argument is cast to TimeStamped for logging before its type is checked, so every
            // notification must carry a TimeStamped or the cast throws.
            Logger.logUpdate("DigestFragment", o, (TimeStamped) arg);
            if (arg instanceof EventListResult) {
                EventListResult listResult = (EventListResult) arg;
                events = new ArrayList(listResult.items);
                // An empty result brings up the EmptyView with a message but still runs the
                // adapter update below.
                if (events.isEmpty()) {
                    String msg = getString(R.string.empty);
                    toggleEmptyState();
                    emptyView.showMessage(msg);
                } else {
                    int emptyShown;
                    if (emptyView.getVisibility() == View.VISIBLE) {
                        emptyShown = 1;
                    } else {
                        emptyShown = 0;
                    }
                    if (recyclerView.getVisibility() != View.VISIBLE) {
                        hasContent = false;
                    }
                    // If both views are visible, the empty view is just hidden. If only the empty
                    // view shows, it cross-fades to the list. Otherwise the list is made visible.
                    if (emptyShown == 1) {
                        if (hasContent) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            ViewAnimator.crossFade(recyclerView, emptyView,
                                    getResources().getInteger(R.integer.short_anim_time));
                        }
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                // A non-zero errorCode is reported even when items arrived. Zero items pick
                // error_load_events, and some items pick the partial message.
                if (listResult.errorCode != 0) {
                    App.getContextWrapper().showError(listResult.errorCode,
                            listResult.items.size() == 0 ? R.string.error_load_events :
                                    R.string.error_load_events_partial, new DigestLoadErrorListener(this));
                }
                // Each result regroups the new events under the current sections and scrolls the
                // grid back to the top.
                adapter.newItems = this.events;
                adapter.items = this.sections;
                adapter.regroup();
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Copies the column count and three pixel spacings from resources into the decoration; this
     * runs at view creation and on each configuration change.
     */
    private void updateDimensions() {
        Resources res = getResources();
        spacingDecoration.columns = res.getInteger(R.integer.items_span_count);
        spacingDecoration.edgeSpacing = res.getDimensionPixelOffset(R.dimen.digest_margin_horizontal);
        spacingDecoration.edgeTopSpacing = res.getDimensionPixelOffset(R.dimen.digest_margin_vertical);
        spacingDecoration.spacing = res.getDimensionPixelOffset(R.dimen.space_between_cards);
    }

    /**
     * Must run before update() hands sections to the adapter.
     */
    final void loadSections() {
        List loadedSections = App.getCommonInfoPrefs().getTypes();
        sections = App.getNetworkStatus().filter(loadedSections);
    }

    /**
     * Offline with no events held, the EmptyView offers a retry button; offline with events, a
     * snackbar error keeps the old list. Online, events is reset and a fresh load starts only if
     * none is running, with the EmptyView showing loading.
     */
    final void refresh() {
        if (!App.getDataLoader().checkOnline(false)) {
            if (events == null || events.size() == 0) {
                String msg = getString(R.string.error_connection);
                toggleEmptyState();
                emptyView.showMessageWithButton(msg, getString(R.string.update), new DigestRetryClickListener(this));
                return;
            }
            messenger.showErrorResource(R.string.error_connection);
            return;
        }
        // Cleared even when a load is already running, so a later offline refresh treats the
        // digest as empty.
        events = null;
        if (!App.getEventsApi().isListLoading()) {
            App.getEventsApi().cancelLists();
            App.getEventsApi().loadLists();
            toggleEmptyState();
            emptyView.showLoading("");
        }
    }

    /**
     * Brings the EmptyView forward. With both views visible the list is hidden, and with only the
     * list visible it cross-fades to the EmptyView. With the list hidden the EmptyView is simply
     * made visible.
     */
    private void toggleEmptyState() {
        boolean listVisible = true;
        int emptyShown;
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyShown = 1;
        } else {
            emptyShown = 0;
        }
        if (recyclerView.getVisibility() != View.VISIBLE) {
            listVisible = false;
        }
        if (listVisible) {
            if (emptyShown != 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                ViewAnimator.crossFade(emptyView, recyclerView,
                        getResources().getInteger(R.integer.short_anim_time));
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
