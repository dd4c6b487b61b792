/*
 * Shows one event in two tabs, description and seances, held by a ViewPager through
 * TabPagerAdapter. The static start methods pack id, type id, title, time filter and plan flag
 * into the intent extras, and onCreate reads them back to build both tab fragments, then sets flag
 * 1. onStart subscribes to the events API detail callbacks only when flag 1 is set and marks that
 * with flag 2, and onStop unsubscribes and clears it, so the observer is registered only between
 * start and stop. update keeps the event from a successful notice for this id, and the event and
 * the selected tab survive recreation through the saved state. Calendar results are passed to the
 * description fragment.
 */
package ru.weltelor.android.afisha;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.events.CalendarEvent;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.EventRemovedNotice;
import ru.weltelor.android.afisha.callbacks.EventScreen;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.EventDescriptionFragment;
import ru.weltelor.android.afisha.ui.EventSeancesFragment;
import ru.weltelor.android.afisha.util.Logger;
import ru.weltelor.android.afisha.view.TabPagerAdapter;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.common.TimeStamped;

/**
 * Activity для отображения информации о событии (описание/расписание сеансов).
 * Переключение между описанием и сеансами осуществляется с помощью табов.
 */
public class EventDetails extends SecondaryActivity implements Observer, EventScreen
{
  // идентификатор запроса на события
  public static final int calendarRequestCode = IdGenerator.nextId();
  // параметры скриннов
  String title;
  /**
   * Read from the "id" extra, 0 when absent; update compares notice event ids with it.
   */
  long eventId;
  private long typeId;

  /**
   * Set only from saved state or from a matching successful notice in update, so it stays null
   * until one of them arrives.
   */
  public Event event;

  // обьект управления табами
  private TabLayout tabLayout;
  // обьект управления фрагментами табов
  private ViewPager viewPager;

  /**
   * Created in onCreate only after the initialized check, so it is null on a screen that skipped
   * setup; onActivityResult checks for that.
   */
  private TabPagerAdapter pagerAdapter;

  /**
   * The extras keys written here are read back in onCreate; "time" is stored as a Parcelable, and
   * onCreate falls back to a default filter when it is missing.
   */
  private static Bundle createArguments(@NonNull Event event, @NonNull TimeFilterParams params, boolean plan)
  {
    Bundle result = new Bundle();
    result.putLong("id", event.id);
    result.putLong("typeId", event.typeId);
    result.putString("title", event.title);
    result.putParcelable("time", params);
    result.putBoolean("plan", plan);

    return result;
  }

  private static Bundle createArguments(@NonNull Event event, boolean plan)
  {
    // The two starters without a filter use this overload with a TimeFilterParams built from 1;
    // start passes plan false and startPlanned passes true.
    return createArguments(event, new TimeFilterParams(1), plan);
  }

  /**
   * Opens with plan false; the filtered start and startPlanned both pass true.
   */
  public static void start(@NonNull Context context, @NonNull Event event) {
    Intent intent = new Intent(context, EventDetails.class);

    intent.putExtras(createArguments(event, false));
    context.startActivity(intent);
  }

  public static void start(@NonNull Context context, @NonNull Event event, @NonNull TimeFilterParams params) {
    Intent intent = new Intent(context, EventDetails.class);

    intent.putExtras(createArguments(event, params, true));
    context.startActivity(intent);
  }

  public static void startPlanned(@NonNull Context context, @NonNull Event event) {
    Intent intent = new Intent(context, EventDetails.class);

    intent.putExtras(createArguments(event, true));
    context.startActivity(intent);
  }

  @Override
  protected final void setUpActionBar()
  {
    super.setUpActionBar();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().show();
  }

  @Nullable
  @Override
  public final CoordinatorLayout getSnackbarAnchor() {
    return (CoordinatorLayout) findViewById(R.id.coordinator);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only a successful result of the calendar request is handled; the new calendar event id goes
    // to the description fragment at tab 0, and its plan button is refreshed. If that fragment has
    // not been created, the result is dropped.
    if (resultCode == RESULT_OK && requestCode == calendarRequestCode && pagerAdapter != null)
    {
      CalendarEvent calendarEvent = data.getParcelableExtra("calendarEvent");
      EventDescriptionFragment fragment = (EventDescriptionFragment) pagerAdapter.getFragment(0);
      if (fragment != null)
      {
        fragment.calendarEventIds.add(calendarEvent.id);
        fragment.updatePlanButton();
      }
    }
  }

  /**
   * Создаёт Activity с табами описания и сеансов события.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Without initialization the screen is not built: onCreate returns before any view or field is
    // set, and later callbacks check initialized for the same reason.
    if (!initialized)
    {
      clearFragments();
      return;
    }
    setContentView(R.layout.event_details_common);

    // получаем все данные из bundle
    Intent intent = getIntent();
    eventId = intent.getLongExtra("id", 0);
    typeId = intent.getLongExtra("typeId", 0);
    title = intent.getStringExtra("title");
    // Missing extras default to id 0, type id 0 and plan true.
    boolean planned = intent.getBooleanExtra("plan", true);
    setTitle(title);

    tabLayout = (TabLayout) findViewById(R.id.tabs);
    viewPager = (ViewPager) findViewById(R.id.pager);

    pagerAdapter = new TabPagerAdapter(this, viewPager);
    // The order of addTab fixes positions: description is 0 and seances 1, which onActivityResult
    // and onCreateOptionsMenu rely on through getFragment.
    pagerAdapter.addTab(
        getString(R.string.tab_description),
        EventDescriptionFragment.class,
        EventDescriptionFragment.newInstance(eventId, typeId, planned));

    // The start methods always put "time", but a missing value is replaced by the no-argument
    // TimeFilterParams.
    TimeFilterParams time = getIntent().getExtras().getParcelable("time");
    if (time==null)
      time = new TimeFilterParams();

    pagerAdapter.addTab(
        getString(R.string.tab_seances),
        EventSeancesFragment.class,
        EventSeancesFragment.newInstance(eventId, time));

    // The tab tracker is attached only when the tab strip is shown; in tablet landscape the strip
    // is hidden on the next lines.
    if (!App.isTabletLandscape())
    {
      pagerAdapter.listener = new EventDetailsTabTracker(this);
    }
    tabLayout.setupWithViewPager(viewPager);

    tabLayout.setVisibility(App.isTabletLandscape() ? View.GONE : View.VISIBLE);
    // Tabs are centered on large screens and fill the width otherwise.
    tabLayout.setTabGravity(getResources().getBoolean(R.bool.largeScreen) ? TabLayout.GRAVITY_CENTER : TabLayout.GRAVITY_FILL);

    if (savedInstanceState != null)
    {
      // Restores the tab position and the event saved by onSaveInstanceState; the position
      // defaults to 0 when absent.
      viewPager.setCurrentItem(savedInstanceState.getInt("position", 0));

      event = savedInstanceState.getParcelable("event");
    }

    addFlag(1);
  }

  /** Создаёт меню с кнопкой «Поделиться»; на планшете в альбомной ориентации добавляет пункты меню обоих фрагментов */
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The share item is always shown in the action bar, and its listener receives this activity.
    MenuItemCompat.setShowAsAction(menu.add(R.string.menu_share)
        .setIcon(R.drawable.ic_share_white)
        .setOnMenuItemClickListener(new ShareClickListener(this)),
        MenuItem.SHOW_AS_ACTION_ALWAYS);


    // In tablet landscape, where the tab strip is hidden, both fragments are asked to add their
    // items to this menu; a fragment the adapter has not created yet is skipped.
    if (App.isTabletLandscape())
    {
      MenuInflater blowhard = getMenuInflater();
      Fragment fragment = pagerAdapter.getFragment(0);
      if (fragment != null)
      {
        fragment.onCreateOptionsMenu(menu, blowhard);
      }

      fragment = pagerAdapter.getFragment(1);
      if (fragment != null)
      {
        fragment.onCreateOptionsMenu(menu, blowhard);
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    if (!initialized)
    {
      return;
    }

    if (hasFlag(1))
    {
      removeFlag(1);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle state)
  {
    super.onSaveInstanceState(state);

    // Without initialization viewPager was never assigned, so reading its position here would
    // fail.
    if (!initialized)
    {
      return;
    }

    // сохраняем к какому табу относится данный момент состояния
    state.putInt("position", viewPager.getCurrentItem());
    state.putParcelable("event", event);
  }

  @Override
  public void onStart()
  {
    super.onStart();

    // Subscribes only after a completed onCreate (flag 1); flag 2 lets onStop remove exactly the
    // observer added here.
    if (initialized && hasFlag(1))
    {
      App.getEventsApi().getDetailCallbacks().addObserver(this);
      addFlag(2);
    }
  }

  @Override
  public void onStop()
  {
    super.onStop();

    if (initialized && hasFlag(2))
    {
      App.getEventsApi().getDetailCallbacks().deleteObserver(this);
      removeFlag(2);
    }
  }

  @Override
  public void update(Observable o, Object data)
  {
    // The cast runs before the type check, so every object delivered by the detail callbacks must
    // implement TimeStamped or the cast throws.
    Logger.logUpdate("EventDetails", o, (TimeStamped) data);
    if (data instanceof EventRemovedNotice) {
      EventRemovedNotice notice = (EventRemovedNotice) data;
      // Only a successful notice (errorCode 0) for this screen's event replaces the stored event.
      // A nonzero errorCode marks a failure.
      if (notice.errorCode == 0 && notice.event.id == eventId)
      {
        event = notice.event;
      }
    }
  }
}
