/*
 * Shows one venue in a two-tab pager, a description tab and a seances tab, built from the venue
 * bundle and time filter that createArguments packs into the launching intent. onCreate rebuilds
 * the Venue from the intent extras and passes it into each tab's fragment arguments, then restores
 * the selected tab from saved state. Between onStart and onStop the activity observes the
 * favorites store, and update replaces its venue when a successful PlaceEvent arrives. requestData
 * starts the place loader keyed by the venue id. On tablet landscape the tab strip is hidden and
 * both fragments add their menu items through this activity.
 */
package ru.weltelor.android.afisha;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.seances.FavoritesLoader;
import ru.weltelor.android.afisha.app.seances.FavoritesLoaderCallbacks;
import ru.weltelor.android.afisha.app.seances.LoaderResultListener;
import ru.weltelor.android.afisha.app.seances.PlaceEvent;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.host.PlacesHost;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.PlaceDescriptionFragment;
import ru.weltelor.android.afisha.ui.PlaceSeancesFragment;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.afisha.view.TabPagerAdapter;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.common.TimeStamped;

public class PlaceDetails extends SecondaryActivity implements Observer, PlacesHost {
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;

	/**
	 * Rebuilt from the intent extras in onCreate and replaced by update; requestData reads its
	 * venueId, so requestData depends on onCreate having run first.
	 */
	public Venue place;

	private FavoritesLoaderCallbacks placeLoader;
	/**
	 * Set through setResultListener; each call replaces the previously stored listener.
	 */
	LoaderResultListener placeData;

	@Override
	protected final void setUpActionBar() {
		super.setUpActionBar();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().show();
	}

	@Override
	public final void setResultListener(LoaderResultListener placeData) {
		this.placeData = placeData;
	}

	@Override
	public final void requestData() {
		Bundle args = new Bundle();
		args.putLong("placeId", place.venueId);
		// initLoader reuses an existing loader with this id instead of restarting it, so later
		// calls keep the first arguments; the callbacks object is created once on the first call
		// and reused afterwards.
		getSupportLoaderManager().initLoader(FavoritesLoader.LOADER_PLACE, args, placeLoader == null ? placeLoader = new FavoritesLoaderCallbacks(this, new PlaceDetailsListener(this)) : placeLoader);
	}

	public static final int REQUEST_PLACE_LOADER = IdGenerator.nextId();

	/**
	 * Packs the venue's own bundle plus the time filter under "time"; onCreate reads both back
	 * from the intent, so the keys here and there must match.
	 */
	public static Bundle createArguments(Venue place, TimeFilterParams time) {
		Bundle extras = new Bundle();
		extras.putAll(place.toBundle());
		extras.putParcelable("time", time);
		return extras;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the base activity is not initialized, fragments are cleared and all view setup is
		// skipped; the other lifecycle methods test the same field before touching views or flags.
		if (!initialized) {
			clearFragments();
			return;
		}
		setContentView(R.layout.event_details_common);
		place = new Venue(getIntent().getExtras());
		setTitle(place.title);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new TabPagerAdapter(this, viewPager);
		pagerAdapter.addTab(getString(R.string.tab_description), PlaceDescriptionFragment.class, PlaceDescriptionFragment.createArguments(place));
		// Null if the launching intent carried no "time" extra; it is passed on unchanged to the
		// seances tab.
		TimeFilterParams time = getIntent().getParcelableExtra("time");

		pagerAdapter.addTab(getString(R.string.tab_seances), PlaceSeancesFragment.class, PlaceSeancesFragment.createArguments(place, time));

		// On tablet landscape the tabs are hidden, so no tab change listener is attached.
		if (!App.isTabletLandscape()) {
			pagerAdapter.listener = new PlaceTabChangeListener(this);
		}
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setVisibility(App.isTabletLandscape() ? View.GONE : View.VISIBLE);
		tabLayout.setTabGravity(getResources().getBoolean(R.bool.largeScreen) ? TabLayout.GRAVITY_CENTER : TabLayout.GRAVITY_FILL);
		if (savedInstanceState != null) {
			// Restores the tab saved by onSaveInstanceState, falling back to the first tab (0).
			viewPager.setCurrentItem(savedInstanceState.getInt("position", 0));
		}
		// Flag 1 marks a completed onCreate; onStart registers the observer only when it is set,
		// and onDestroy clears it.
		addFlag(1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemCompat.setShowAsAction(menu.add(R.string.menu_share).setIcon(R.drawable.ic_share_white).setOnMenuItemClickListener(new PlaceShareMenuListener(this)), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		// With the tabs hidden, each fragment's menu items are added here directly; a fragment
		// that getFragment does not return yet is skipped.
		if (App.isTabletLandscape()) {
			MenuInflater inflater = getMenuInflater();

			Fragment description = pagerAdapter.getFragment(0);
			if (description != null) {
				description.onCreateOptionsMenu(menu, inflater);
			}

			Fragment seances = pagerAdapter.getFragment(1);
			if (seances != null) {
				seances.onCreateOptionsMenu(menu, inflater);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (initialized && hasFlag(1)) {
			removeFlag(1);
		}
	}

	/**
	 * Must match the literal "position" that onCreate reads back.
	 */
	private static final String P_POSITION = "position";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (initialized) {
			outState.putInt(P_POSITION, viewPager.getCurrentItem());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Flag 2 records that this activity is registered with the favorites store, so onStop and
		// update act only on a registration that actually happened.
		if (initialized && hasFlag(1)) {
			App.getSeancesApi().getFavoriteStore().addObserver(this);
			addFlag(2);
			virgin = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (initialized && hasFlag(2)) {
			App.getSeancesApi().getFavoriteStore().deleteObserver(this);
			removeFlag(2);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Notifications arriving after onStop has cleared flag 2 are ignored.
		if (hasFlag(2)) {
			Logger.logUpdate("PlaceDetails", observable, (TimeStamped) data);
			if (data instanceof PlaceEvent) {
				PlaceEvent done = (PlaceEvent) data;
				// Only a successful PlaceEvent (errorCode 0) replaces the venue; a failed one
				// leaves the current venue in place.
				if (done.errorCode == 0) {
					place = done.place;
				}
			}
		}

	}
}
