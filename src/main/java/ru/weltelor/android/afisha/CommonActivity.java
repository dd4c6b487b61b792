/*
 * Base activity for the app's screens. onCreate checks whether the app is initialized and, if not,
 * shows the splash background and runs a StartupTask with a StartupCheck on this activity;
 * subclasses read initialized before doing their own setup. stateFlags is a bit set handled by
 * hasFlag, addFlag and removeFlag, and Flurry sessions start and end only while flag 1 is set.
 * setContentView installs the layout's toolbar as the action bar, which calls setUpActionBar, and
 * restart relaunches the same class with the current extras and data.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.startup.ActivityRestarter;
import ru.weltelor.android.afisha.app.startup.StartupCheck;
import ru.weltelor.android.afisha.app.startup.StartupTask;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.FlurryUtils;
import ru.weltelor.android.utils.library.StringUtils;

public abstract class CommonActivity extends AppCompatActivity implements ActivityRestarter {

	private String logTag = "CommonActivity";
	
	protected StartupTask startupTask;
	boolean initialized;
	/**
	 * Starts true, is restored from saved state under the key "virgin", and is written back in
	 * onSaveInstanceState.
	 */
	boolean virgin = true;

	// flags: 1 - logic initialized, 2 - started
	protected int stateFlags = 0;

	private boolean linkChecked = false;

	/**
	 * Recursively clears background drawable callbacks and removes child views; recursion stops at
	 * an AdapterView because its removeAllViews throws UnsupportedOperationException.
	 */
	private void detachViews(View v) {
		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}

		if (v instanceof ViewGroup) {
			if (v instanceof AdapterView<?>) {
				return;
			}

			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				detachViews(((ViewGroup) v).getChildAt(i));
			}

			((ViewGroup) v).removeAllViews();
		}
	}

	protected void setUpActionBar() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
	}
	
	public final boolean hasFlag(int flag) {
		// True only when every bit of flag is set, e.g. with stateFlags 3, hasFlag(1) and
		// hasFlag(2) are true and hasFlag(4) is false.
		return ((stateFlags & flag) == flag);
	}
	
	public final void addFlag(int flag) {
		stateFlags |= flag;
	}

	public boolean hasDrawer() {
		return false;
	}

	@Override
	public final void restart() {
		final Intent intent = new Intent();
		intent.setClass(getApplicationContext(), this.getClass());
		if(this.getIntent().getExtras() != null) intent.putExtras(this.getIntent().getExtras());
		if(this.getIntent().getData() != null) intent.setData(this.getIntent().getData());
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
	}
	
	public final void removeFlag(int flag) {
		// XOR flips the given bits: with stateFlags 3, removeFlag(2) gives 1, but on a clear bit
		// it would set it, so callers check hasFlag first as CommentList does.
		stateFlags = stateFlags^flag;
	}
	
	protected int getRootViewId() {
		return R.id.RootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Orientation events are logged only once flag 1 is set; an orientation other than
		// landscape or portrait logs an empty map.
		if (hasFlag(1)) {
			int configuration = newConfig.orientation;
			Map<String, String> orientation = new HashMap<>();
			switch (configuration) {
				case Configuration.ORIENTATION_LANDSCAPE: {
					orientation.put("New Orientation", "Landcape");
					break;
				}
				case Configuration.ORIENTATION_PORTRAIT: {
					orientation.put("New Orientation", "Portrait");
					break;
				}
			}
			FlurryAgent.logEvent(getClass().getSimpleName() + " Orientation changed", orientation);
		}

		// Toolbar height and title text appearance are re-read from the theme because resources
		// such as actionBarSize can differ per configuration.
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			Resources.Theme theme = toolbar.getContext().getTheme();
			TypedValue tv = new TypedValue();
			if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
				int actionBarSize = getResources().getDimensionPixelSize(tv.resourceId);
				toolbar.setMinimumHeight(actionBarSize);
				toolbar.getLayoutParams().height = actionBarSize;
			}
			if (theme.resolveAttribute(R.attr.toolbarStyle, tv, true)) {
				int[] textSizeAttr = new int[]{R.attr.titleTextAppearance};
				// tv.data holds the toolbarStyle style resource; reading titleTextAppearance from
				// it gives the title style, with 0 meaning none.
				TypedArray a = toolbar.getContext().obtainStyledAttributes(tv.data, textSizeAttr);
				int textStyle = a.getResourceId(0, 0);
				if (textStyle > 0) {
					toolbar.setTitleTextAppearance(toolbar.getContext(), textStyle);
				}
				a.recycle();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initialized = App.isInitialized();
		if(!initialized) {
			getWindow().setBackgroundDrawableResource(R.drawable.splash_brand);
			startupTask = new StartupTask();
			startupTask.execute(new StartupCheck(this));
		}
		
		if(savedInstanceState != null) virgin = savedInstanceState.getBoolean("virgin", true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		View rootView = findViewById(getRootViewId());
		if (rootView != null) {
			try {
				detachViews(rootView);
			} catch (UnsupportedOperationException e) {
				e.getMessage();
			}
		}
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				returnValue = true;
				break;

			default:
				returnValue = super.onOptionsItemSelected(item);
				break;
		}
		return returnValue;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// A fixed entry is written before super.onSaveInstanceState, so the Bundle is never empty
		// when the framework saves into it.
		savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("virgin", virgin);
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (hasFlag(1)) {
			FlurryAgent.setReportLocation(false);
			FlurryAgent.onStartSession(this);
		}
		// Link logging repeats on each start until FlurryUtils.logActivityOpened returns true.
		if (!linkChecked) {
			linkChecked = FlurryUtils.logActivityOpened(this);
			if (initialized) {
				if (getIntent() != null) {
					Bundle data = getIntent().getExtras();
					if (data != null) {
						String from = data.getString("from");
						String activity = data.getString("activity");
						// An "Opened by link" event is sent when from or activity is present; a
						// missing one becomes "unknown" or "main", e.g. from=push with no activity
						// gives description main_push.
						if (!StringUtils.isNullOrEmpty(from) || !StringUtils.isNullOrEmpty(activity)) {
							Map<String, String> openedByLink = new HashMap<>();
							if (StringUtils.isNullOrEmpty(from)) {
								from = "unknown";
							}
							openedByLink.put("from", from);
							if (StringUtils.isNullOrEmpty(activity)) {
								activity = "main";
							}
							openedByLink.put("activity", activity);
							openedByLink.put("description", activity + "_" + from);
							FlurryUtils.logEvent("Opened by link", openedByLink);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (hasFlag(1)) FlurryAgent.onEndSession(this);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
	}

	@Override
	public void setSupportActionBar(Toolbar toolbar) {
		super.setSupportActionBar(toolbar);

		setUpActionBar();
	}
}
