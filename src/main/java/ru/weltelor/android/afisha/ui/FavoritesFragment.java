/*
 * Shows the user's favourite places in a RecyclerView, loaded through a FavoritesLoader. Flags 2,
 * 4 and 16 are added in onCreate, onCreateView and onStart, and toggled in the matching teardown
 * callbacks. When the seances API reports a favourite or collection event, update() reloads at
 * once if flag 16 is set; otherwise it only marks the list stale, and onStart reloads later. Long
 * presses open an action mode for multi-select removal. A boolean resource chooses between a
 * padded divider list and a spaced card grid.
 */
package ru.weltelor.android.afisha.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.seances.CollectionEvent;
import ru.weltelor.android.afisha.app.seances.FavoriteEvent;
import ru.weltelor.android.afisha.app.seances.FavoritesLoader;
import ru.weltelor.android.afisha.app.seances.FavoritesLoaderCallbacks;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.GridItemDecoration;
import ru.weltelor.android.utils.library.common.Coded;
import ru.weltelor.android.utils.library.view.DividerItemDecoration;
import ru.weltelor.android.utils.library.view.EmptyView;

public class FavoritesFragment extends AttachableFragment implements Observer {
    FavoritesAdapter adapter;
    private EmptyView emptyView;
    private GridLayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Set by update() when flag 16 is absent. It makes onStart reload instead of reusing items.
     */
    private boolean stale = false;

    /**
     * Non-null only while the selection action mode is open. The click handlers check it to choose
     * between opening details and toggling selection.
     */
    ActionMode actionMode;
    private FavoritesLoaderCallbacks loaderCallbacks;

    boolean inSelection;
    /**
     * reload() sets this to null, and onStart treats null as needing a load.
     */
    List items;
    RecyclerView recyclerView;
    /**
     * Read from R.bool.use_list_fragmented in onCreateView. True selects the card grid, false the
     * padded divider list.
     */
    private boolean useFragmentedLayout = false;

    /**
     * Any state change closes an open selection.
     */
    @Override public final void onStateChanged(final int state) {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (useFragmentedLayout) {
            setWindowBackground(R.color.bg_cards_gray);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!useFragmentedLayout) {
            updatePadding();
        } else {
            final int optimalSpanCount = getResources().getInteger(R.integer.items_span_count);
            // A changed span count rebinds every row. With the same count, only the decoration
            // spacing is refreshed and re-applied.
            if (layoutManager.getSpanCount() != optimalSpanCount) {
                layoutManager.setSpanCount(optimalSpanCount);
                applyGridSpan();
                adapter.notifyDataSetChanged();
            } else {
                applyGridSpan();
                recyclerView.invalidateItemDecorations();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loaderCallbacks = new FavoritesLoaderCallbacks(this, new ContentListCallback(this));

        // Observers are tied to the fragment's lifetime rather than the view's, so events that
        // arrive while stopped still set stale.
        App.getSeancesApi().getFavoriteObservable().addObserver(this);
        App.getSeancesApi().getCollectionObservable().addObserver(this);
        // Flag 2 records the registration, so onDestroy unregisters only once.
        addFlag(2);
    }

    @Override
    @Nullable
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.list_common, container, false);
        emptyView = (EmptyView) view.findViewById(R.id.empty);
        emptyView.showLoading("");

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        layoutManager = new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.items_span_count));
        recyclerView.setLayoutManager(layoutManager);
        // Must be read before the adapter and the decoration are built, because both depend on it.
        useFragmentedLayout = getResources().getBoolean(R.bool.use_list_fragmented);
        TypedValue outValue;
        // The theme's listChoiceBackgroundIndicator becomes the unselected-row background. If it
        // does not resolve, 0 is passed and rows keep their own background.
        adapter = new FavoritesAdapter(
                new FavoritePlaceClickListener(this),
                new FavoriteSelectionHandler(this),
                getActivity().getTheme().resolveAttribute(
                        R.attr.listChoiceBackgroundIndicator, outValue = new TypedValue(), true)
                        ? outValue.resourceId : 0,
                useFragmentedLayout);
        recyclerView.setAdapter(adapter);
        itemDecoration = useFragmentedLayout
                ? new GridItemDecoration()
                : new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        // Must run after itemDecoration is assigned, because applyGridSpan casts it to
        // GridItemDecoration.
        applyGridSpan();

        updatePadding();
        addFlag(4);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The flag guard means teardown only runs when onCreate's registration is still recorded.
        if (hasFlag(2)) {
            App.getSeancesApi().getFavoriteObservable().deleteObserver(this);
            App.getSeancesApi().getCollectionObservable().deleteObserver(this);

            if (actionMode != null) {
                actionMode.finish();
            }
            actionMode = null;

            toggleFlag(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useFragmentedLayout) {
            applyWindowBackground();
        }
        toggleFlag(4);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (hasFlag(2)) {

            // For example, returning to a started fragment with unchanged data rebinds the kept
            // items. After a code-0 event while stopped, stale forces a reload.
            final boolean loadRequired = items == null || stale;
            if (loadRequired) {
                reload();
            } else {
                if (!items.isEmpty()) {
                    showList();
                    refreshAdapter();
                } else {
                    showEmpty();
                }
            }

            addFlag(16);
            virgin = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hasFlag(16)) {
            toggleFlag(16);
        }
    }

    private static void toggleVisibility(final View visibleView, final View goneView) {
        if (visibleView.getVisibility() != View.VISIBLE) {
            visibleView.setVisibility(View.VISIBLE);
        }

        if (goneView.getVisibility() != View.GONE) {
            goneView.setVisibility(View.GONE);
        }
    }

    private void reload() {
        items = null;
        stale = false;
        // restartLoader discards any earlier load for LOADER_ALL, so repeated reloads replace one
        // another rather than stacking.
        getLoaderManager().restartLoader(
                FavoritesLoader.LOADER_ALL, null, loaderCallbacks);

        showEmptyView();
        emptyView.showLoading("");
    }

    final void scrollToTop() {
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void updatePadding() {
        final int topBottom, leftRight;
        // Only the plain list gets padding. The grid relies on the edge spacing set in
        // applyGridSpan.
        if (!useFragmentedLayout) {
            leftRight = getResources().getDimensionPixelOffset(R.dimen.list_margin_horizontal);
            topBottom = getResources().getDimensionPixelOffset(R.dimen.list_margin_vertical);
        } else {
            leftRight = 0;
            topBottom = 0;
        }
        recyclerView.setPadding(leftRight, topBottom, leftRight, topBottom);
    }

    final void refreshAdapter() {
        // setPlaces also clears the selection, because old positions no longer match the new list.
        adapter.setPlaces(items);
        adapter.notifyDataSetChanged();
    }

    final void showEmpty() {
        showEmptyView();
        emptyView.showMessage(getString(R.string.fav_places_empty));
    }

    private void showEmptyView() {
        toggleVisibility(emptyView, recyclerView);
    }

    private void applyGridSpan() {
        if (useFragmentedLayout) {
            // This cast holds because itemDecoration is a GridItemDecoration whenever
            // useFragmentedLayout is true.
            final GridItemDecoration itemDecoration = (GridItemDecoration) this.itemDecoration;
            final Resources resources = getResources();
            itemDecoration.columns = resources.getInteger(R.integer.items_span_count);
            itemDecoration.edgeSpacing = resources.getDimensionPixelOffset(R.dimen.digest_margin_horizontal);
            itemDecoration.edgeTopSpacing = resources.getDimensionPixelOffset(R.dimen.digest_margin_vertical);
            itemDecoration.spacing = resources.getDimensionPixelOffset(R.dimen.space_between_cards);
        }
    }

    final void showList() {
        toggleVisibility(recyclerView, emptyView);
    }

    @Override
    public void update(final Observable observable, final Object data) {
        if (data instanceof FavoriteEvent || data instanceof CollectionEvent) {
            if (hasFlag(16)) {
                reload();
            } else {
                // Each event overwrites stale. For example, a code-0 event followed by a code-1
                // event while stopped leaves stale false.
                stale = ((Coded) data).code == 0;
            }
        }
    }
}
