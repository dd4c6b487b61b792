/*
 * Opens an event from a link. onCreate maps the URI host to a domain through the site-region map
 * and reads the numeric event id from the path, showing a toast and finishing if either step
 * fails. onStart registers this activity on the type, group and genre observables and on the event
 * detail callbacks, requests the catalog lists when any stored copy is empty, and always requests
 * the event. onStop cancels those loads and unregisters. update stores each loaded list and
 * finishes on the first error; once all three lists and the event are present, it passes the event
 * to EventDetails.startPlanned and closes without animation.
 */
package ru.weltelor.android.afisha;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.catalog.GenresLoadedEvent;
import ru.weltelor.android.afisha.app.catalog.GroupsLoadedEvent;
import ru.weltelor.android.afisha.app.catalog.TypesLoadedEvent;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.EventRemovedNotice;
import ru.weltelor.android.afisha.app.ErrorNotifier;
import ru.weltelor.android.afisha.app.SiteRegionMap;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.common.TimeStamped;

public class EventDetailsURL extends CommonActivity implements Observer
{
  /**
   * Each instance has its own id; onStop cancels the load by it.
   */
  private final int loadRequestId = IdGenerator.nextId();

  /**
   * Filled from a successful detail notice; it is non-null once eventFetched is true.
   */
  private Event event;
  /**
   * -1 stays when the path holds no event id, and onCreate checks for it.
   */
  protected long eventId = -1;
  protected String domainName = "";
  protected String host = "";
  private boolean hasEvent = false; // признак того, что список видов обьектов получен
  private boolean hasSeances = false; // признак того, что список групп получен
  private boolean hasTickets = false; // признак того, что список жанров получен
  private boolean eventFetched = false;

  /**
   * Keeps the error message to one per instance even if several loads report failure before the
   * screen stops.
   */
  private boolean errorShown = false;

  /**
   * The error code becomes the notifier's id, while the text is always error_load_event.
   */
  private void reportLoadError(long id)
  {
    if (!errorShown)
    {
      ErrorNotifier notifier = App.getContextWrapper();
      notifier.showError(id, notifier.context.getString(R.string.error_load_event), null);
      errorShown = true;
    }
  }

  /**
   * The event itself is not part of this check; update tests eventFetched separately.
   */
  private boolean allDataLoaded() {
    return hasEvent && hasSeances && hasTickets;
  }

  /**
   * Removes this activity from all four observables; deleteObserver on an Observable that does not
   * hold it has no effect. It is called from onStop and when everything is loaded.
   */
  private void unregisterObservers()
  {
    App.getCommonInfoApi().getTypesObservable()
        .deleteObserver(this);
    App.getCommonInfoApi().getGroupsObservable()
        .deleteObserver(this);
    App.getCommonInfoApi().getGenresObservable()
        .deleteObserver(this);
    App.getEventsApi().getDetailCallbacks()
        .deleteObserver(this);
  }

  /**
   * Разбирает адрес из Intent: определяет домен по хосту и идентификатор события.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (!initialized)
    {
      return;
    }

    Uri uri = getIntent().getData();
    if (uri == null)
    {
      Toast.makeText(this, getString(R.string.error_open_url_inside_app), Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    host = uri.getHost();
    SiteRegionMap regionMap = App.getSiteToRegionResolver();
    // The host must appear in regions; an unknown host ends the activity.
    domainName = (String) regionMap.regions.get(host);

    if (domainName==null)
    {
      Toast.makeText(this, getString(R.string.error_open_url_inside_app), Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    // Example: the path "/afisha/events/12345/" gives group 1 "12345" and eventId 12345, while
    // "/afisha/events/12345" without the trailing slash does not match and eventId stays -1. A
    // digit run too long for a long makes Long.valueOf throw NumberFormatException.
    Pattern regex = Pattern.compile("afisha/events/(\\d+)/");
    Matcher matcher = regex.matcher(uri.getPath());
    if (matcher.find() && matcher.groupCount()>0)
      eventId = Long.valueOf(matcher.group(1));

    if (eventId==-1)
    {
      Toast.makeText(this, getString(R.string.error_open_url_inside_app), Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    addFlag(1);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    if (initialized && hasFlag(1))
    {
      removeFlag(1);
    }
  }

  @Override
  protected void onStart()
  {
    super.onStart();

    if (!initialized || !hasFlag(1))
    {
      return;
    }

    App.getCommonInfoApi().getTypesObservable()
        .addObserver(this);
    App.getCommonInfoApi().getGroupsObservable()
        .addObserver(this);
    App.getCommonInfoApi().getGenresObservable()
        .addObserver(this);
    App.getEventsApi().getDetailCallbacks()
        .addObserver(this);

    // hasEvent, hasSeances and hasTickets start true when the stored types, groups and genres
    // lists are non-empty. If any one is empty, all three loads are requested, even for lists
    // already stored.
    hasEvent = App.getCommonInfoPrefs().getTypes().size() > 0;
    hasSeances = App.getCommonInfoPrefs().getGroups().size() > 0;
    hasTickets = App.getCommonInfoPrefs().getGenres().size() > 0;

    if (!allDataLoaded())
    {
      App.getCommonInfoApi().loadTypes();
      App.getCommonInfoApi().loadGroups();
      App.getCommonInfoApi().loadGenres();
    }
    // The event is always requested under this instance's loadRequestId, so cancelEvent in onStop
    // targets only this request.
    App.getEventsApi().loadEvent(eventId, loadRequestId);

    addFlag(2);
  }

  @Override
  protected void onStop()
  {
    super.onStop();

    if (!initialized || !hasFlag(2))
    {
      return;
    }

    // All four cancels run unconditionally, including for catalog loads that onStart did not
    // request.
    App.getCommonInfoApi().cancelTypes();
    App.getCommonInfoApi().cancelGroups();
    App.getCommonInfoApi().cancelGenres();
    App.getEventsApi().cancelEvent(loadRequestId);
    unregisterObservers();

    removeFlag(2);
  }

  @Override
  public void update(Observable o, Object data)
  {
    // The cast runs before the type checks, so every object delivered by the four observables must
    // implement TimeStamped.
    Logger.logUpdate("EventDetailsURL", o, (TimeStamped)data);
    if (data instanceof TypesLoadedEvent) {
      TypesLoadedEvent theEvent = (TypesLoadedEvent) data;

      // A nonzero errorCode means the load failed. It is passed on as the error id, and any single
      // failure closes the screen.
      if (theEvent.errorCode != 0)
      {
        reportLoadError(theEvent.errorCode);
        finish();
        return;
      }
      App.getCommonInfoPrefs().saveTypes(theEvent.types);
      // hasEvent tracks the types list, the same way onStart set it.
      hasEvent = true;
    } else if (data instanceof GroupsLoadedEvent) {
      GroupsLoadedEvent theEvent = (GroupsLoadedEvent) data;
      if (theEvent.errorCode != 0)
      {
        reportLoadError(theEvent.errorCode);
        finish();
        return;
      }

      App.getCommonInfoPrefs().saveGroups(theEvent.groups);

      hasSeances = true;
    } else if (data instanceof GenresLoadedEvent) {
      GenresLoadedEvent theEvent = (GenresLoadedEvent) data;
      if (theEvent.errorCode != 0)
      {
        reportLoadError(theEvent.errorCode);
        finish();
        return;
      }

      App.getCommonInfoPrefs().saveGenres(theEvent.genres);

      hasTickets = true;
    } else if (data instanceof EventRemovedNotice) {
      EventRemovedNotice theEvent = (EventRemovedNotice) data;
      if (theEvent.errorCode != 0)
      {
        reportLoadError(theEvent.errorCode);
        finish();
        return;
      }

      // The event is held until the catalog lists are also present; eventFetched marks that it has
      // arrived.
      event = theEvent.event;
      eventFetched = true;
    }

    // Example: with types and groups stored and genres empty, onStart requests all three lists.
    // The screen moves on only after the type, group and genre notices succeed and the event
    // notice arrives, in any order.
    if (allDataLoaded() && eventFetched)
    {
      // Unregistering first keeps later notices from reaching a screen that is finishing;
      // startPlanned opens the details with plan true.
      unregisterObservers();

      EventDetails.startPlanned(this, event);
      finish();
      overridePendingTransition(0, 0); // убираем анимацию запуска другой активити
    }
  }
}
