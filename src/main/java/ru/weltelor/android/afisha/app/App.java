/*
 * Holds the app's shared services in static fields, and each getter builds its service on first
 * use and keeps it for the life of the process. onCreate must run first: it stores the instance
 * that the getters read resources and context from, then configures and installs the image loader.
 * Most network services share one ApiClient and differ only in the validator passed to
 * withValidator. initialize warms the main services, prunes expired seance data and the saved
 * comment author list, and sets the initialized flag that InitOptions can report back.
 */
package ru.weltelor.android.afisha.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ru.weltelor.android.afisha.api.VersionChecker;
import ru.weltelor.android.afisha.api.common.CommonRequest;
import ru.weltelor.android.afisha.api.events.EventsDigestRequest;
import ru.weltelor.android.afisha.api.info.Comment;
import ru.weltelor.android.afisha.api.seances.EventSeancesRequest;
import ru.weltelor.android.afisha.api.thirdparty.ThirdPartyApi;
import ru.weltelor.android.afisha.app.catalog.CatalogCache;
import ru.weltelor.android.afisha.app.catalog.CatalogLoader;
import ru.weltelor.android.afisha.app.catalog.EventFormatResolver;
import ru.weltelor.android.afisha.app.events.CalendarEventPrefs;
import ru.weltelor.android.afisha.app.events.EventFormatter;
import ru.weltelor.android.afisha.app.events.EventTaskManager;
import ru.weltelor.android.afisha.app.events.PlannedEventStorage;
import ru.weltelor.android.afisha.app.forms.FormDataHolder;
import ru.weltelor.android.afisha.app.services.ServiceMenu;
import ru.weltelor.android.afisha.app.config.ProfileManager;
import ru.weltelor.android.afisha.app.seances.ExpiredPreferencesCleaner;
import ru.weltelor.android.afisha.app.seances.PlaceRepository;
import ru.weltelor.android.afisha.app.thirdparty.CommentsApi;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.FadeInBitmapDisplayer;
import ru.weltelor.android.comments.library.api.CommentsResponseChecker;
import ru.weltelor.android.comments.library.core.CommentPoster;
import ru.weltelor.android.comments.library.core.CommentsManager;
import ru.weltelor.android.comments.library.core.CommentsStore;
import ru.weltelor.android.comments.library.core.StoredValueComparator;
import ru.weltelor.android.utils.library.CacheCleaner;
import ru.weltelor.android.utils.library.DisplayUtils;
import ru.weltelor.android.utils.library.NetworkChecker;
import ru.weltelor.android.utils.library.ToastThrottler;
import ru.weltelor.android.utils.library.UserAgent;
import ru.weltelor.android.utils.library.api.ApiClient;
import ru.weltelor.android.utils.library.api.HttpClientFactory;
import ru.weltelor.android.utils.library.api.ResultValidator;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;
import ru.weltelor.android.utils.library.authorization.storage.AuthResultValidator;
import ru.weltelor.android.utils.library.captcha.api.CaptchaApi;
import ru.weltelor.android.utils.library.common.ChangeLog;
import ru.weltelor.android.utils.library.forms.FormPreferences;
import ru.weltelor.android.utils.library.image.ImageOptions;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.config.ConfigPreferences;
import ru.weltelor.android.utils.library.mcc.config.MccManager;
import ru.weltelor.android.utils.library.mcc.config.ResponseValidator;

public class App extends Application
{
	/**
	 * What App.initialize may skip: the app config refresh and the full setup.
	 */
	public interface InitOptions
	{
		/**
		 * initialize consults this only when options are given, and asks the registry to resolve
		 * the app config when it returns false.
		 */
		boolean isAppInfoLoaded();

		/**
		 * When true, initialize skips the whole service setup; null options count as not
		 * initialized.
		 */
		boolean isInitialized();
	}

	protected static ErrorNotifier contextWrapper;
	protected static SiteRegionMap siteToRegionResolver;
	protected static ChangeLog changesInfo;
	protected static boolean initialized = false;

	/**
	 * Returns the same shared notifier as getContextWrapper.
	 */
	public static ErrorNotifier getErrorHandler()
	{
		return getContextWrapper();
	}

	public static ErrorNotifier getContextWrapper()
	{
		if (contextWrapper == null)
		{
			contextWrapper = new ErrorNotifier(application);
		}

		return contextWrapper;
	}

	public static SiteRegionMap getSiteToRegionResolver()
	{
		// If reading or parsing the XML throws, the exception is dropped and null is returned, so
		// the next call tries again.
		if (siteToRegionResolver == null)
		{
			try
			{
				siteToRegionResolver = new SiteRegionMap(application.getResources().getXml(R.xml.site2region));
			}
			catch (Exception e)
			{

			}
		}
		return siteToRegionResolver;
	}

	public static boolean isTabletLandscape()
	{

		final DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
		// Width in dp is pixels divided by density. For example, 1600 px at density 2.0 gives 800
		// dp, which counts as tablet landscape, while 1280 px gives 640 dp, which does not.
		final float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

		return (application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && dpWidth >= 700);
	}

	public static boolean isTablet()
	{
		return isLargeScreen();
	}

	public static boolean isLargeScreen()
	{
		// The value comes from a boolean resource, so it follows whichever resource variant the
		// system picks for the device.
		return application.getResources().getBoolean(R.bool.largeScreen);
	}

	public static String getAppName()
	{
		return application.getString(R.string.app_name);
	}


	private static ProfileManager appInfoRegistry;

	private static ProfileManager getAppInfoRegistry()
	{

		// Gets its own InfoApi over the shared client with a ResponseValidator, and shares the mcc
		// preferences with the other config services.
		if (appInfoRegistry == null)
		{
			appInfoRegistry = new ProfileManager(
			        new InfoApi(getApiClient()
			                .withValidator(new ResponseValidator()))
			        ,getMccPrefs());
		}

		return appInfoRegistry;
	}


	protected static ApiClient apiClient;

	private static ApiClient getApiClient()
	{
		// Built once, with the ACCEPT_ORIGINAL_SERVER cookie policy and the user agent computed at
		// that moment.
		if (apiClient == null)
		{
			final CookiePolicy cookiePolicy = CookiePolicy.ACCEPT_ORIGINAL_SERVER;
			com.b.a.ad client = HttpClientFactory.createClient();
			HttpClientFactory.installCookieManager(client, cookiePolicy);
			VersionChecker versionChecker = new VersionChecker();
			String userAgent = getUserAgent();

			apiClient = new ApiClient(client, versionChecker, userAgent);
		}

		return apiClient;
	}

	/**
	 * Empty means not computed yet, and getUserAgent fills it in on first use.
	 */
	public static String userAgent = "";

	private static String getUserAgent()
	{
		if (TextUtils.isEmpty(userAgent))
		{
			try
			{
				userAgent = new UserAgent(application, application.getString(R.string.app_name_short),
				        application.getString(R.string.build)).userAgent;
			}
			catch (IllegalStateException e)
			{
				// On failure the value stays empty, so the next call tries to build it again.
				userAgent = "";
			}
		}

		return userAgent;
	}

	protected static CatalogLoader commonInfoApi;

	/**
	 * Returns the same object as getCommonInfoPrefs, stored under the common_info name.
	 */
	public static CatalogCache getCatalog()
	{
		return getCommonInfoPrefs();
	}

	public static CatalogLoader getCommonInfoApi()
	{
		if (commonInfoApi == null)
		{
			commonInfoApi = new CatalogLoader(new CommonRequest(getApiClient()));
		}

		return commonInfoApi;
	}

	/**
	 * Cleaners for the event and place caches, created only when migrateCache needs them.
	 */
	protected static CacheCleaner eventCache;
	protected static CacheCleaner placeCache;

	public static int dpToPx(int dp)
	{
		float density = application.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
		// example, 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.0, so the result is 5 px.
		return (int) ((float) dp * density + 0.5F);
	}

	public static com.a.a.b.d_2 getImageOptions()
	{
		return getDisplayImageOptions();
	}

	/**
	 * Builds a fresh options object on every call and always sets the placeholder image. The
	 * fade-in displayer is added only on API 21 and up, with its duration taken from the
	 * long_anim_time integer.
	 */
	public static com.a.a.b.d_2 getDisplayImageOptions()
	{
		com.a.a.b.e_2 builder = new com.a.a.b.e_2();
		builder.g = true;
		builder.h = true;
		builder.i = true;
		builder.c = R.drawable.photo_placeholder;
		builder.j = com.a.a.b.a.e.c;

		if (Build.VERSION.SDK_INT >= 21)
		{
			builder.q = new FadeInBitmapDisplayer(application.getResources().getInteger(R.integer.long_anim_time));
		}

		return builder.a();
	}

	public static void migrateCache(int lastAppVersion)
	{
		// Each threshold is checked on its own, so an old version can trigger both blocks. For
		// example, lastAppVersion 5 runs both, 100 runs only the second, and 2000003 or more runs
		// neither.
		if (lastAppVersion < 8)
		{
			com.a.a.b.f_2 imageLoader = com.a.a.b.f_2.a();
			imageLoader.b();

			imageLoader.b.o.a();
		}

		if (lastAppVersion < 2000003)
		{
			// Cleaners are created here on demand and then kept in the static fields.
			if (eventCache == null)
			{
				eventCache = new CacheCleaner(application, "event");
			}

			eventCache.clearCache();

			if (placeCache == null)
			{
				placeCache = new CacheCleaner(application, "place");
			}

			placeCache.clearCache();
		}

	}

	public static void initialize(InitOptions options)
	{
		// Config preferences are created on every call, whatever the options say.
		getMccPrefs();

		// The refresh runs only for non-null options that report the app info as not loaded.
		if (options != null && !options.isAppInfoLoaded())
		{
			getAppInfoRegistry().resolve();
		}

		// Full setup also runs for null options. Each getter called here creates its service only
		// if it does not exist yet, so repeating the setup rebuilds nothing.
		if (options == null || !options.isInitialized())
		{
			getMccStorage();
			getCommonInfoPrefs();
			getEventsApi();
			getEventsInfo();
			getSeancesApi();

			if (placeSeanceInfo == null)
			{
				placeSeanceInfo = new ExpiredPreferencesCleaner(application, "place_seance_info");
			}

			// Expired entries are removed every time the full setup runs, not only when the
			// cleaner is first created.
			placeSeanceInfo.removeExpired();

			if (eventSeanceInfo == null)
			{
				eventSeanceInfo = new ExpiredPreferencesCleaner(application, "event_seance_info");
			}

			eventSeanceInfo.removeExpired();

			if (thirdPartyApi == null)
			{
				// This client is built with a null validator, unlike most services here.
				thirdPartyApi = new CommentsApi(new ThirdPartyApi(getApiClient()
						.withValidator((ResultValidator) null)));
			}

			getCommentsApi();

			// keep only the most recent stored author names that are still known
			CommentsStore commentsStore = CommentsStore.getInstance(application);
			ArrayList names = commentsStore.getAuthors();
			// One fixed name is removed before sorting, so it never counts toward maxCount and is
			// never saved back.
			names.remove("\u0413\u043e\u0441\u0442\u044c");
			// Order comes from a comparator backed by the store, and the trimming below keeps the
			// tail of that order.
			Collections.sort(names, new StoredValueComparator(commentsStore));

			if (names.size() > commentsStore.maxCount)
			{
				// Keeps the last maxCount entries in sorted order. For example, 12 names with
				// maxCount 10 gives from = 2 and keeps indices 2 to 11. Copying detaches the
				// result from the subList view, so the removals below do not write through to the
				// sorted list.
				int from = names.size() - commentsStore.maxCount;
				int size = names.size();
				names = new ArrayList<>(names.subList(from, size));
			}

			Iterator iterator = names.iterator();

			while (iterator.hasNext())
			{
				String name = (String) iterator.next();

				// Names with no entry left in storage are dropped, so the saved list can end up
				// shorter than maxCount.
				if (!commentsStore.getStorage().isDateSet(CommentsStore.getAuthorsKey(), name))
				{
					iterator.remove();
				}
			}

			// Writes back the trimmed list; if no stored names are left, an empty list is saved.
			commentsStore.saveAuthors(names);

			getDataLoader();
			getNetworkStatus();

			// Set only after every step above has completed. If any step throws, the flag stays
			// false and the next call repeats the setup.
			initialized = true;
		}
	}

	protected static ConfigPreferences mccPrefs;

	public static ConfigPreferences getMccPrefs()
	{
		if (mccPrefs == null)
		{
			// Keyed by the mcc_prefs name and the current version code.
			mccPrefs = new ConfigPreferences(application
					, "mcc_prefs"
					, application.getVersionCode());
		}

		return mccPrefs;
	}

	public static void invalidateAppConfig()
	{
		// Asks the registry's info service to dispatch the app config action by name.
		getAppInfoRegistry().infoService.dispatch("Mcc_Info_AppConfig");
	}

	public static Comment getApiSettings()
	{
		return getMccApi();
	}

	public static Comment getMccApi()
	{
		// Whatever value the registry holds is cast to Comment.
		return (Comment) getAppInfoRegistry().getValue();
	}

	protected static MccManager mccStorage;

	public static MccManager getMccManager()
	{
		return getMccStorage();
	}

	/**
	 * The terms of use are kept with the config preferences.
	 */
	public static ConfigPreferences getTermsManager()
	{
		return getMccPrefs();
	}

	public static MccManager getMccStorage()
	{
		if (mccStorage == null)
		{
			// Uses the same config preferences as the registry, with its own client view that
			// carries a ResponseValidator.
			mccStorage = new MccManager(getMccPrefs()
					, getApiClient().withValidator(new ResponseValidator()));
		}

		return mccStorage;
	}

	protected static EventFormatResolver contentPrefs;

	public static EventFormatResolver getItemMapper()
	{
		return getContentPrefs();
	}

	public static EventFormatResolver getContentPrefs()
	{
		if (contentPrefs == null)
		{
			contentPrefs = new EventFormatResolver(application);
		}

		return contentPrefs;
	}

	public static void refreshCookies()
	{
		// Builds the client first if needed, then installs the cookie manager on it again with the
		// same policy used at creation.
		com.b.a.ad client = getApiClient().client;

		if (client != null)
		{
			HttpClientFactory.installCookieManager(client, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
		}
	}

	protected static EventTaskManager eventsApi;

	public static EventTaskManager getEventsLoader()
	{
		return getEventsApi();
	}

	public static EventTaskManager getEventsApi()
	{
		if (eventsApi == null)
		{
			eventsApi = new EventTaskManager(new EventsDigestRequest(getApiClient()));
		}

		return eventsApi;
	}

	protected static EventFormatter eventsInfoLoader;

	public static EventFormatter getEventsInfoLoader()
	{
		if (eventsInfoLoader == null)
		{
			eventsInfoLoader = new EventFormatter(application, getCommonInfoPrefs());
		}

		return eventsInfoLoader;
	}

	protected static CalendarEventPrefs eventsInfo;

	public static CalendarEventPrefs getCalendarCache()
	{
		return getEventsInfo();
	}

	protected static PlannedEventStorage plannedEvents;

	public static PlannedEventStorage getPlannedEvents()
	{
		if (plannedEvents == null)
		{
			// Shares the CalendarEventPrefs returned by getEventsInfo instead of opening a store
			// of its own.
			plannedEvents = new PlannedEventStorage(getEventsInfo());
		}

		return plannedEvents;
	}

	public static CalendarEventPrefs getEventsInfo()
	{
		if (eventsInfo == null)
		{
			eventsInfo = new CalendarEventPrefs(application
					, "events_info"
				);
		}

		return eventsInfo;
	}

	public static boolean isInitialized()
	{
		return initialized;
	}

	protected static CatalogCache commonInfoPrefs;

	public static CatalogCache getCommonInfoPrefs()
	{
		if (commonInfoPrefs == null)
		{
			commonInfoPrefs = new CatalogCache(application, "common_info");
		}

		return commonInfoPrefs;
	}

	protected static PlaceRepository seancesApi;

	public static PlaceRepository getSeancesApi()
	{
		if (seancesApi == null)
		{
			seancesApi = new PlaceRepository(new EventSeancesRequest(getApiClient()));

		}

		return seancesApi;
	}

	protected static ExpiredPreferencesCleaner placeSeanceInfo;
	protected static ExpiredPreferencesCleaner eventSeanceInfo;


	/**
	 * The comments client built in initialize over a ThirdPartyApi dispatcher; no getter here
	 * creates it.
	 */
	protected static CommentsApi thirdPartyApi;

	protected static CommentsManager commentsApi;

	protected static CommentPoster captchaLoader;

	public static CommentsManager getCommentsApi()
	{
		if (commentsApi == null)
		{
			commentsApi = new CommentsManager(getApiClient()
					.withValidator(new CommentsResponseChecker()));
		}

		return commentsApi;
	}

	public static CommentPoster getCaptchaLoader()
	{
		if (captchaLoader == null)
		{
			// Calls getCommentsApi first, so the comments manager exists and its API is shared
			// with the poster. The captcha client gets a null validator.
			captchaLoader = new CommentPoster(new CaptchaApi(getApiClient()
					.withValidator((ResultValidator) null)), getCommentsApi().getApi());
		}

		return captchaLoader;
	}

	protected static FormDataHolder formsFacade;
	protected static FormPreferences formsPrefs;

	public static FormDataHolder getFormsFacade()
	{
		if (formsFacade == null)
		{
			// Authorization is created first, so the facade and getAuthorization hand out the same
			// manager.
			AuthManager authManager = getAuthorization();
			if (formsPrefs == null)
			{
				formsPrefs = new FormPreferences(application, "forms_prefs");
			}
			FormPreferences prefs = formsPrefs;
			formsFacade = new FormDataHolder(authManager, prefs);
		}

		return formsFacade;
	}

	protected static ImageOptions cacheHelper;

	public static ImageOptions getCacheHelper()
	{
		if (cacheHelper == null)
		{
			cacheHelper = new ImageOptions(application.getApplicationContext());
		}

		return cacheHelper;
	}

	protected static AuthManager authorization;

	public static AuthManager getAuthorization()
	{
		if (authorization == null)
		{
			authorization = new AuthManager(application, getApiClient()
					.withValidator(new AuthResultValidator()));
		}

		return authorization;
	}

	public static boolean isAuthorized()
	{
		AuthManager authorization = getAuthorization();
		// Both preference checks must pass; if either is false the result is false.
		return authorization.preferences.isAuthorized() && authorization.preferences.hasExtendedProfile();
	}

	protected static NetworkChecker dataLoader;

	public static NetworkChecker getNetworkMonitor()
	{
		return getDataLoader();
	}

	public static NetworkChecker getNetworkState()
	{
		return getDataLoader();
	}

	/**
	 * getNetworkMonitor and getNetworkState both return this single checker.
	 */
	public static NetworkChecker getDataLoader()
	{
		if (dataLoader == null)
		{
			dataLoader = new NetworkChecker(application, 6000);
		}

		return dataLoader;
	}

	protected static ToastThrottler timeoutCache;

	public static ToastThrottler getToastManager()
	{
		return getTimeoutCache();
	}

	public static ToastThrottler getTimeoutCache()
	{
		if (timeoutCache == null)
		{
			timeoutCache = new ToastThrottler(6000);
		}

		return timeoutCache;
	}

	protected static PreferencesHelper networkStatus;

	public static PreferencesHelper getTypeManager()
	{
		return getNetworkStatus();
	}

	public static PreferencesHelper getNetworkStatus()
	{
		if (networkStatus == null)
		{
			networkStatus = new PreferencesHelper(application);
		}

		return networkStatus;
	}


	protected static ServiceMenu placeLoader;

	public static ServiceMenu getPlaceLoader()
	{
		if (placeLoader == null)
		{
			// Builds an InfoApi separate from the registry's, over the same mcc preferences.
			placeLoader = new ServiceMenu(
			        new InfoApi(getApiClient().withValidator(new ResponseValidator()))
			        ,getMccPrefs());
		}

		return placeLoader;
	}

	public static ChangeLog getChangesInfo()
	{
		if (changesInfo == null)
		{
			// A failed parse is swallowed and leaves null, so the next call tries again.
			try
			{
				changesInfo = new ChangeLog(application.getResources().getXml(R.xml.changes));
			}
			catch (Exception e)
			{
			}
		}

		return changesInfo;
	}

	public final int getVersionCode()
	{

		int code = 0;
		try
		{

			// Stays 0 when the package lookup throws NameNotFoundException.
			code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.getMessage();
		}

		return code;
	}

	private static App application;

	/**
	 * The app itself answers for its version.
	 */
	public static App getPreferences()
	{
		return application;
	}

	public final int getVersion()
	{
		return getVersionCode();
	}

	/**
	 * Sorts the seances by distance from location, off the main thread.
	 */
	public final void sortSeances(List seances, Location location)
	{
		getSeancesApi().loadPlaces(seances, location);
	}

	public final void removeFavoritePlaces(Collection<Long> ids)
	{
		getSeancesApi().updateFavorites(ids);
	}

	public final void cancelRequest(int scheduleType)
	{
		getSeancesApi().cancelSeances(scheduleType);
	}

	/**
	 * Returns the same instance as getPreferences, which is null until onCreate has run.
	 */
	public static App getInstance()
	{
		return application;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// Set before anything else, so the static getters and the DisplayUtils call below see the
		// instance.
		application = this;

		File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext(), true);


		Point p = DisplayUtils.getDisplaySize(application);
		// The larger display side is used for all four size fields; for example, a 1080 by 1920
		// screen gives 1920.
		int s = Math.max(p.x, p.y);

		com.a.a.b.i config = new com.a.a.b.i(getApplicationContext());
		config.c = s;
		config.d = s;
		config.e = s;
		config.f = s;

		config.g = null;

		com.a.a.a.b.a.b memoryCache = new com.a.a.a.b.a.b();
		if (config.p != 0)
		{
			L.w("memoryCache() and memoryCacheSize() calls overlap each other");
		}
		config.s = memoryCache;

		// sizes are tried in turn until a disk cache can be opened
		int diskCacheSizeArray[] = {10 * 1024 * 1024, 2 * 1024 * 1024};

		// If both sizes fail, diskCache is null, and the later null check on config.t builds a
		// default one instead.
		com.a.a.a.a.a_2 diskCache = createDiskCache(cacheDir, diskCacheSizeArray);

		if (config.q > 0L || config.r > 0)
		{
			L.w("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
		}
		if (config.u != null)
		{
			L.w("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
		}
		config.t = diskCache;

		config.x = com.a.a.b.d_2.b();

		// defaults for everything that was not set above
		if (config.h_2 == null)
		{
			config.h_2 = com.a.a.b.a_2.a(config.l, config.m, config.o);
		}
		else
		{
			config.j = true;
		}

		if (config.i == null)
		{
			config.i = com.a.a.b.a_2.a(config.l, config.m, config.o);
		}
		else
		{
			config.k = true;
		}

		if (config.t == null)
		{
			if (config.u == null)
			{
				config.u = new com.a.a.a.a.b.b();
			}
			config.t = com.a.a.b.a_2.a(config.b, config.u, config.q, config.r);
		}

		if (config.s == null)
		{
			Context context = config.b;
			int memoryCacheSize = config.p;

			// Zero means no size was set, so one eighth of the memory class is used. For example,
			// a memory class of 64 gives 64 * 1048576 / 8 = 8388608 bytes. When the large-heap
			// flag bit is set, the large memory class is used instead.
			if (memoryCacheSize == 0)
			{
				ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
				int memoryClass = activityManager.getMemoryClass();
				boolean largeHeap = Build.VERSION.SDK_INT >= 11
						&& (context.getApplicationInfo().flags & 0x100000) != 0;
				memoryCacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
			}

			config.s = new com.a.a.a.b.a.c(memoryCacheSize);
		}

		if (config.n)
		{
			config.s = new com.a.a.a.b.a.a_2(config.s, MemoryCacheUtils.createFuzzyKeyComparator());
		}

		if (config.v == null)
		{
			Context context = config.b;
			config.v = new com.a.a.b.d.a_2(context);
		}

		if (config.w == null)
		{
			boolean writeLogs = config.y;
			config.w = new com.a.a.b.b.a_2(writeLogs);
		}

		if (config.x == null)
		{
			config.x = com.a.a.b.d_2.b();
		}

		// The config is handed over only after every default above has been applied.
		com.a.a.b.g_2 androidDefaultConfig = new com.a.a.b.g_2(config, (byte) 0);

		com.a.a.b.f_2.a().a(androidDefaultConfig);

		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
	}

	/**
	 * Returns the first disk cache that can be opened, or null if none can.
	 */
	private static com.a.a.a.a.a_2 createDiskCache(File cacheDir, int diskCacheSizeArray[])
	{
		// Tries the sizes in array order and stops at the first one that opens. If the 10 MiB size
		// throws IOException, 2 MiB is tried, and if both throw, null is returned. The loop bound
		// is fixed, so the array must hold at least two sizes.
		com.a.a.a.a.a_2 diskCache = null;

		for (int i = 0; i < 2; i++)
		{
			int diskCacheSize = diskCacheSizeArray[i];

			try
			{
				diskCache = new com.a.a.a.a.a.a.h(cacheDir,
						new com.a.a.a.a.b.b(), diskCacheSize);

			}
			catch (IOException e)
			{
				continue;
			}
			break;

		}

		return diskCache;
	}

	public static String qualifyUrl(String url)
	{
		Uri resultUri = Uri.parse(url);

		try
		{
			// getQueryParameter throws UnsupportedOperationException for a non-hierarchical URI,
			// such as a mailto one, and the catch below then returns the input unchanged.
			String from = resultUri.getQueryParameter("from");

			// An existing from value is kept; otherwise one is appended. For example, a URL with
			// query a=1 on a phone ends in ?a=1&from=afisha.android.phone.
			if (from == null)
			{
				Uri.Builder builder = resultUri.buildUpon();

				String qualifier = "afisha.android";

				if (App.isLargeScreen())
				{
					qualifier = qualifier.concat(".tablet");
				}
				else
				{
					qualifier = qualifier.concat(".phone");
				}

				builder.appendQueryParameter("from", qualifier);
				resultUri = builder.build();
			}
		}
		catch (UnsupportedOperationException e)
		{
		}

		return resultUri.toString();
	}

}
