/*
 * Hosts a single fragment whose class name, arguments and action-bar title travel as intent extras
 * packed by createArguments. onCreate loads that class by name and puts a new instance into
 * fragment_layout only when the container is empty, so a fragment restored after recreation is
 * kept. It then sets flag 1, which onDestroy clears. When initialized is false, any leftover
 * fragment is removed synchronously and no layout is set. refresh hands control to MainActivity
 * with the feedback item, and on platforms below API 11 a tap outside the window closes it.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.Window;

import ru.weltelor.android.afisha.host.FragmentHost;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.BaseFragment;
import ru.weltelor.android.afisha.ui.Refreshable;

/**
 * Activity для отображения дополнительных фрагментов, которые всплывают поверх активити.
 * ActionBar используется для навигации назад.
 */
public class DialogActivity extends CommonActivity implements Refreshable, FragmentHost
{
  /**
   * The keys "cls", "args" and "title" must match the ones read in onCreate and setUpActionBar,
   * which take them from the intent extras, so the result is meant to become those extras.
   */
  public static Bundle createArguments(@NonNull Class<?> cls, @Nullable Bundle args, String title)
  {
    Bundle result = new Bundle();
    result.putString("cls", cls.getName());
    result.putParcelable("args", args);
    result.putString("title", title);

    return result;
  }

  @Nullable
  private Fragment getCurrentFragment()
  {
    return getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
  }

  @Override
  protected final void setUpActionBar()
  {
    super.setUpActionBar();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // getExtras() returns null for an intent without extras, so this activity must be started with
    // the Bundle from createArguments.
    String title = getIntent().getExtras().getString("title");
    getSupportActionBar().setTitle(title);
  }

  @Override
  public boolean dispatchTouchEvent(@NonNull MotionEvent ev)
  {
    // на старых версиях закрываем окно при касании за его пределами
    if (Build.VERSION.SDK_INT < 11 && ev.getAction() == MotionEvent.ACTION_DOWN)
    {
      // A down event whose coordinates fall outside the decor view's hit rectangle finishes the
      // activity and is consumed by returning true, so it is not dispatched further.
      Rect rect = new Rect();
      Window window = getWindow();
      window.getDecorView().getHitRect(rect);
      if (!rect.contains((int) ev.getX(), (int) ev.getY()))
      {
        finish();
        return true;
      }
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public final void refresh()
  {
    // With FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity is brought forward and the activities
    // above it, this one included, are finished; it receives the feedback item id as
    // navigationItemId.
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("navigationItemId", R.id.feedback);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override
  public final TabLayout getTabLayout()
  {
    return (TabLayout) findViewById(R.id.tabs);
  }

  /*
      onCreate/onDestroy (жизненный цикл)
   */

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Without initialization the framework may still restore the old fragment, so it is removed,
    // and executePendingTransactions applies the removal at once before returning with no layout.
    if (!initialized)
    {
      Fragment fragment = getCurrentFragment();
      if (fragment != null)
      {
        getSupportFragmentManager()
            .beginTransaction()
            .remove(fragment)
            .commit();
        getSupportFragmentManager().executePendingTransactions();
      }
      return;
    }
    setContentView(R.layout.dialog_activity);
    Bundle extras = getIntent().getExtras();
    String clsName = extras.getString("cls");
    Bundle args = extras.getBundle("args");

    Class<?> cls;
    try
    {
      // The class is resolved by name through the activity's class loader; an unknown name closes
      // the screen instead of throwing.
      cls = getClassLoader().loadClass(clsName);
    }
    catch (ClassNotFoundException e)
    {
      finish();
      return;
    }

    // After recreation the fragment manager has already restored the previous fragment into the
    // container, so a new one is created only on first start.
    if (getCurrentFragment() == null)
    {
      // cls.cast throws if the created fragment is not of cls, and the cast to BaseFragment
      // requires the named class to extend it.
      BaseFragment fragment = (BaseFragment) cls.cast(
          Fragment.instantiate(this, cls.getName(), args));
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.fragment_layout, fragment, null);
      transaction.commit();
    }

    // Flag 1 records that setup finished; onDestroy removes it only when it is set.
    addFlag(1);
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
}
