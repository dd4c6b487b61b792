/*
 * Shows a venue's title, phones, address and favorite button, plus a map with a marker when the
 * venue has a location. The venue comes either from the host's cached result through
 * PlaceLoadCallback or from a network load whose PlaceEvent arrives in the Observer update method.
 * update also applies FavoriteEvent and CollectionEvent results to the favorite button. The map
 * appears only after a(...) has set mapView and the description layout has a non-zero bottom,
 * which onGlobalLayout checks. Lifecycle methods set and toggle bit flags on the base class, and
 * bit 16 gates both the unsubscribe in onStop and event handling in update.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.ErrorNotifier;
import ru.weltelor.android.afisha.app.seances.CollectionEvent;
import ru.weltelor.android.afisha.app.seances.FavoriteEvent;
import ru.weltelor.android.afisha.app.seances.PlaceEvent;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.host.PlacesHost;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.utils.library.common.TimeStamped;
import ru.weltelor.android.utils.library.view.EmptyView;

public class PlaceDescriptionFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, com.google.android.gms.maps.n, Observer {
    private ScrollView scrollView;
    private LinearLayout mainContainer;
    private LinearLayout descriptionLayout;
    private TextView titleView;
    private TextView phonesView;
    private TextView addressView;
    /**
     * Package-visible because the error callback classes write messages and retry buttons into it.
     */
    EmptyView emptyView;
    /**
     * Disabled while a favorite change is pending and re-enabled by updateFavorite.
     */
    Button favButton;
    /**
     * Null until a venue arrives from PlaceLoadCallback or a PlaceEvent. It survives configuration
     * changes because the instance is retained.
     */
    Venue place;
    /**
     * Decides both the button label and whether a click removes the favorite or adds it.
     */
    boolean favorite = false;
    /**
     * Set only in a(...). showMap does nothing while it is null.
     */
    private com.google.android.gms.maps.c mapView;
    private PlacesHost host;

    /**
     * Only the venue id goes into the arguments and the venue is loaded later. An id of 0 makes
     * onStart show the empty state.
     */
    public static Bundle createArguments(Venue place) {
        Bundle args = new Bundle();
        args.putLong("id", place.venueId);
        return args;
    }

    /**
     * The button is re-enabled on any result, but the state changes only when resultCode is 0. For
     * example, code 0 with isFavorite true switches the label to fav_remove, while any other code
     * keeps the old label.
     */
    private void updateFavorite(int resultCode, boolean isFavorite) {
        favButton.setEnabled(true);
        if (resultCode == 0) {
            favorite = isFavorite;
            updateFavButton();
        }
    }

    /**
     * When offline, it hides the content and shows a connection error with a retry button that
     * calls this method again. When online, it starts the load and shows the loading state until a
     * PlaceEvent reaches update.
     */
    void loadPlace(long placeId) {
        if (!App.getDataLoader().checkOnline(false)) {
            scrollView.setVisibility(View.GONE);
            emptyView.showMessageWithButton(getString(R.string.error_connection), getString(R.string.update),
                    new PlaceRetryClickListener(this));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            App.getSeancesApi().loadPlace(placeId);
            // showError shows the loading indicator here, not an error message.
            showError();
        }
    }

    /**
     * Null or empty text hides the view, so no blank row is left in the layout.
     */
    private static void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    private SupportMapFragment getMapFragment() {
        return (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.place_map);
    }

    /**
     * A loaded place still counts as absent when the id argument is 0.
     */
    private boolean hasPlace() {
        return place != null && getPlaceId() != 0;
    }

    /**
     * Returns 0 when the "id" argument is absent, and the fragment treats 0 as an empty place.
     */
    final long getPlaceId() {
        return getArguments().getLong("id");
    }

    /**
     * Requires place to be non-null. The map is drawn here only if layout has already happened;
     * otherwise onGlobalLayout draws it later.
     */
    final void showPlace() {
        setTextOrHide(titleView, place.title);
        setTextOrHide(phonesView, place.phones);
        setTextOrHide(addressView, place.address);
        updateFavButton();
        if (isDescriptionLaidOut()) {
            showMap();
        }
    }

    private void updateFavButton() {
        favButton.setText(getString(favorite ? R.string.fav_remove : R.string.fav_add));
    }

    /**
     * Returns true only when mapView is set, the place has a location and the map fragment has a
     * view.
     */
    private boolean showMap() {
        View mapFragmentView = getMapFragment().getView();
        if (mapView != null && place.hasLocation()
                && mapFragmentView != null) {
            // The map takes the container's inner width capped at map_max_size, with a 1.33 ratio.
            // For example, a 600 px inner width with a 400 px cap gives 400 wide and
            // Math.round(400 / 1.33) = 301 high.
            int actualWidth = mainContainer.getWidth() - mainContainer.getPaddingLeft() - mainContainer.getPaddingRight();
            int minWidth = Math.min(actualWidth, getContext().getResources().getDimensionPixelSize(R.dimen.map_max_size));
            int mapHeight = Math.round(minWidth / 1.33F);
            mapFragmentView.getLayoutParams().height = mapHeight;
            mapFragmentView.getLayoutParams().width = minWidth;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.b = place.location;
            markerOptions.e = com.google.android.gms.maps.model.b.a();
            mapView.a(markerOptions.a());
            mapView.a(com.google.android.gms.maps.b.a(place.location, 15F));
            // both map and marker clicks open the full map screen
            MapClickListener clickListener = new MapClickListener(this);
            // Each registration rethrows a RemoteException wrapped in e. That ends showMap early,
            // and the map view stays hidden.
            try {
                mapView.a.a(new com.google.android.gms.maps.d(mapView, clickListener));
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.e(e);
            }
            try {
                mapView.a.a(new com.google.android.gms.maps.e(mapView, clickListener));
            } catch (RemoteException e) {
                throw new com.google.android.gms.maps.model.e(e);
            }
            // The map becomes visible only after sizing, the marker and both click registrations
            // have completed.
            mapFragmentView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Used when the id argument is 0, or when a load error arrives before any place is shown.
     */
    private void showEmptyPlace() {
        scrollView.setVisibility(View.GONE);
        emptyView.showMessage(getString(R.string.empty));
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading indicator with empty text while hiding the content.
     */
    private void showError() {
        scrollView.setVisibility(View.GONE);
        emptyView.showLoading("");
        emptyView.setVisibility(View.VISIBLE);
    }

    final void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * A bottom of 0 means the description has not been laid out yet, so the container width that
     * showMap reads would still be 0.
     */
    private boolean isDescriptionLaidOut() {
        return descriptionLayout.getBottom() > 0;
    }

    /**
     * Stores the argument as mapView and hides the map until showMap sizes it. The layout listener
     * then lets the map appear once layout is done. getView() must be non-null when this runs.
     */
    @Override
    public final void a(com.google.android.gms.maps.c googleMap) {
        mapView = googleMap;
        getMapFragment().getView().setVisibility(View.GONE);
        if (getView().getViewTreeObserver().isAlive()) {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps place, favorite and mapView across configuration changes, so hasPlace can be true
        // for a recreated view.
        setRetainInstance(true);
        // The host's cached result goes to PlaceLoadCallback, which either shows the place or
        // starts a network load. onDestroyView removes it.
        host.setResultListener(new PlaceLoadCallback(this));
        if (hasPlace()) {
            showPlace();
        } else {
            // With no place yet, this asks the host for data and shows loading until the callback
            // answers.
            host.requestData();
            showError();
        }
        // A load still running keeps the loading state, even if a place was just shown.
        if (App.getSeancesApi().isPlacesLoading()) {
            showError();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a clearer message when the activity does not implement
        // PlacesHost.
        try {
            host = (PlacesHost) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement PlacesHost");
        }
        // Bit 1 marks attached, 2 created and 16 started. onDetach, onDestroy and onStop toggle
        // these bits back.
        addFlag(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFlag(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.place_description_common, container, false);
        scrollView = (ScrollView) view.findViewById(R.id.place_content);
        mainContainer = (LinearLayout) view.findViewById(R.id.main_container);
        descriptionLayout = (LinearLayout) view.findViewById(R.id.place_description);
        titleView = (TextView) view.findViewById(R.id.place_title);
        phonesView = (TextView) view.findViewById(R.id.place_phones);
        phonesView.setOnClickListener(new PhonesClickListener(this));
        addressView = (TextView) view.findViewById(R.id.place_address);
        emptyView = (EmptyView) view.findViewById(R.id.empty);
        favButton = (Button) view.findViewById(R.id.fav_button);
        favButton.setOnClickListener(new PlaceFavoriteClickListener(this));
        // Passes this fragment to the map fragment's a(...). This class's own a(...) is where
        // mapView gets set.
        getMapFragment().a(this);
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
        // Stops the host from delivering results to a callback that would touch destroyed views.
        host.setResultListener(null);
        toggleFlag(4);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // host is null from here on, so it is only usable again after the next onAttach.
        host = null;
        toggleFlag(1);
    }

    /**
     * Runs on every layout pass until the description is laid out. At that point it draws the map
     * if a place is loaded and unregisters itself. If the place arrives later, showPlace draws the
     * map directly.
     */
    @Override
    public void onGlobalLayout() {
        boolean laidOut = isDescriptionLaidOut();
        if (hasPlace() && laidOut) {
            showMap();
        }
        if (laidOut) {
            // removeGlobalOnLayoutListener is the pre-Jelly Bean name of the same removal call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // update receives events from these three observables until onStop unsubscribes.
        App.getSeancesApi().getFavoriteStore().addObserver(this);
        App.getSeancesApi().getFavoriteObservable().addObserver(this);
        App.getSeancesApi().getCollectionObservable().addObserver(this);
        // With an id of 0 a load is still started, but the empty state below replaces its loading
        // view.
        if (!hasPlace()) {
            loadPlace(getPlaceId());
        }
        if (getPlaceId() == 0) {
            showEmptyPlace();
        }
        // Bit 16 marks the started state that onStop and update check. virgin is cleared on every
        // start.
        addFlag(16);
        virgin = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag guard turns a second onStop without a start in between into a no-op.
        if (hasFlag(16)) {
            App.getSeancesApi().cancelPlacesLoading();
            App.getSeancesApi().getFavoriteStore().deleteObserver(this);
            App.getSeancesApi().getFavoriteObservable().deleteObserver(this);
            App.getSeancesApi().getCollectionObservable().deleteObserver(this);
            toggleFlag(16);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Events that arrive while the fragment is not started are dropped.
        if (hasFlag(16)) {
            if (data instanceof TimeStamped) {
                Logger.log("PlaceDescFragment", observable, (TimeStamped) data);
            }
            if (data instanceof PlaceEvent) {
                PlaceEvent event = (PlaceEvent) data;
                // A non-zero errorCode on the event takes the error path. Zero means the event
                // carries the place and favorite state.
                if (event.errorCode != 0) {
                    // an error only replaces the screen when no place is shown yet
                    if (place == null) {
                        // A not-found error closes the screen with a long toast instead of
                        // offering a retry.
                        if (ErrorNotifier.isPlaceNotFound(event.errorCode)) {
                            Toast.makeText(getActivity(), R.string.error_place_not_found, Toast.LENGTH_LONG).show();
                            getActivity().finish();
                            return;
                        }
                        showEmptyPlace();
                        // PlaceLoadErrorCallback puts the message and a retry button into
                        // emptyView.
                        App.getContextWrapper().showError(event.errorCode, R.string.error_load_place, new PlaceLoadErrorCallback(this));
                        return;
                    }
                } else {
                    place = event.place;
                    favorite = event.favorite;
                }

                // This is reached on success, and also on an error while a place is already shown;
                // in that case it just redraws the old place.
                showPlace();
                showContent();
            } else if (data instanceof FavoriteEvent) {
                FavoriteEvent event = (FavoriteEvent) data;
                // Only events for this venue count, and a successful FavoriteEvent sets favorite
                // to true.
                if (place != null && event.id == place.venueId) {
                    updateFavorite(event.code, true);
                }
            } else if (data instanceof CollectionEvent) {
                CollectionEvent event = (CollectionEvent) data;
                // A successful CollectionEvent that lists this venue's id sets favorite to false.
                if (place != null && event.items.contains(place.venueId)) {
                    updateFavorite(event.code, false);
                }

            }
        }

    }
}
