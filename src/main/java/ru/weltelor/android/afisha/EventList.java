/*
 * Shows one EventListFragment whose arguments come from the "params_fragment" intent extra.
 * startList builds them with typeArguments and startFilteredList with groupArguments, from the
 * same id. onCreate adds the fragment only if the container is empty, so a restored one is kept.
 * When initialized is false, a leftover fragment is removed synchronously and no layout is set.
 */
package ru.weltelor.android.afisha;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.EventListFragment;

public class EventList extends SecondaryActivity
{
  /*
      Activity management
   */

  public static void startList(@NonNull Context context, long genreId) {
    // The id named genreId goes to typeArguments here and to groupArguments in startFilteredList.
    Intent intent = new Intent(context, EventList.class);
    intent.putExtra("params_fragment", EventListFragment.typeArguments(genreId));
    context.startActivity(intent);
  }

  public static void startFilteredList(@NonNull Context context, long genreId) {
    Intent intent = new Intent(context, EventList.class);
    intent.putExtra("params_fragment", EventListFragment.groupArguments(genreId));
    context.startActivity(intent);
  }

  /*
      Overrides
   */

  @Override
  public final boolean hasDrawer()
  {
    // Returns true, so this activity always reports having a navigation drawer.
    return true;
  }

  /*
      Primary actions
   */

  @Nullable
  private Fragment getCurrentFragment() {
    return getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
  }

  /*
      Lifecycle
   */

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (!initialized)
    {
      Fragment fragment = getCurrentFragment();
      if (fragment!=null)
      {
        getSupportFragmentManager()
            .beginTransaction()
            .remove(fragment)
            .commit();
        // executePendingTransactions applies the removal at once, before onCreate returns without
        // a layout.
        getSupportFragmentManager().executePendingTransactions();
      }
      return;
    }
    setContentView(R.layout.common_activity);

    if (getCurrentFragment()==null)
    {
      // Without the "params_fragment" extra the container stays empty and no list is shown.
      Bundle bundle = getIntent().getBundleExtra("params_fragment");
      if (bundle != null)
      {
        // Fragment.instantiate, reached through the subclass, creates the fragment by class name
        // with the bundle as its arguments.
        Fragment fragment = EventListFragment.instantiate(this, EventListFragment.class.getName(), bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_layout, fragment, null);
        transaction.commit();
      }
    }
  }
}
