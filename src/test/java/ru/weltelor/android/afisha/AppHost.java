package ru.weltelor.android.afisha;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.design.internal.NavigationMenuItemView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import device.CalendarProvider;
import localserver.ApiServer;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.comments.library.core.CommentsStore;
import ru.weltelor.android.utils.library.authorization.storage.AuthStorage;

/**
 * Starts the app in its host (Robolectric) the way a device does: the local API server with the
 * base URL setting pointed at it, the device parts as stand-ins (calendar provider, a current
 * location, runtime permissions granted as a user who taps "allow"), then the launcher activity
 * of the manifest, following the activities it starts. The start command and the job tests share it.
 */
public final class AppHost {
    public static ApiServer server;

    private AppHost() {
    }

    /** Brings up the server and the device parts; App itself is created by the host from the manifest. */
    public static void prepare() {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(55.0291);
        here.setLongitude(82.9212);
        here.setTime(System.currentTimeMillis());
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, here);
        }
    }

    /** Starts the local API server and points the base URL setting at it. */
    public static ApiServer startServer() {
        server = ApiServer.start(0);
        System.setProperty("afisha.baseUrl", server.baseUrl());
        return server;
    }

    /** Stops the server and ends the app's process: App's static stores and the singletons go, as on a device. */
    public static void stop() {
        if (server != null) server.stop();
        server = null;
        System.clearProperty("afisha.baseUrl");
        for (Field field : App.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) continue;
            ReflectionHelpers.setStaticField(field, field.getType() == boolean.class ? Boolean.FALSE : null);
        }
        ReflectionHelpers.setStaticField(AuthStorage.class, "instance", null);
        ReflectionHelpers.setStaticField(CommentsStore.class, "instance", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
                "android.support.design.widget.SnackbarManager"), "snackbarManager", null);
    }

    /** Starts the manifest's launcher activity and follows started activities until one of {@code target} is shown. */
    public static <T extends Activity> T launch(Class<T> target) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        main.setClassName(app, name);
        Activity first = start(Class.forName(name).asSubclass(Activity.class), main);
        return first.getClass() == target ? target.cast(first) : follow(target);
    }

    /** Starts an activity with an intent, as the system would after startActivity. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper, waiting for background work, until the next started activity is a {@code target}; starts it. */
    public static <T extends Activity> T follow(final Class<T> target) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity started = start(type, next);
                if (type == target) return target.cast(started);
                continue;
            }
            idleFor(50);
        }
        throw new AssertionError("no " + target.getSimpleName() + " was started");
    }

    /** Runs the main looper until {@code condition} holds, letting background threads (requests) finish. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            idleFor(50);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) throws InterruptedException {
        idle();
        Thread.sleep(millis);
        idle();
    }

    /** The views of {@code type} below {@code root} (itself included) that are visible with all their parents, depth first. */
    public static <T> List<T> all(View root, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return result;
        if (type.isInstance(root)) result.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            result.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return result;
    }

    /** The first visible view of {@code type} below {@code root}, or null. */
    public static <T> T find(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first visible text view below {@code root} showing {@code text}, or null. */
    public static TextView find(View root, String text) {
        for (TextView view : all(root, TextView.class)) if (text.equals(view.getText().toString())) return view;
        return null;
    }

    /** The texts of the visible text views below {@code root}, in layout order. */
    public static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        for (TextView view : all(root, TextView.class)) if (view.getText().length() > 0) result.add(view.getText().toString());
        return result;
    }

    /** The shown action-bar (or action-mode) item titled {@code title}, or null. */
    public static View action(Activity activity, String title) {
        for (ActionMenuItemView item : all(activity.getWindow().getDecorView(), ActionMenuItemView.class)) {
            if (title.contentEquals(item.getItemData().getTitle())) return item;
        }
        return null;
    }

    /** Taps the action-bar (or action-mode) item titled {@code title} once it is shown. */
    public static void clickAction(Activity activity, String title) throws Exception {
        idleUntil(() -> action(activity, title) != null && action(activity, title).performClick());
        idle();
    }

    /** Opens the drawer with the toolbar's menu button and taps its item {@code id}, as a user does. */
    public static void drawer(Activity activity, int id) {
        DrawerLayout layout = activity.findViewById(R.id.drawer_layout);
        find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        slide(layout);
        for (NavigationMenuItemView item : all(activity.findViewById(R.id.nav_view), NavigationMenuItemView.class)) {
            if (item.getItemData().getItemId() == id && item.performClick()) {
                slide(layout);
                return;
            }
        }
        throw new AssertionError("no drawer item " + activity.getResources().getResourceEntryName(id));
    }

    /** Runs a second of frames; the host draws none, so the drawer's slide is moved on as a drawn frame does. */
    private static void slide(DrawerLayout layout) {
        for (int i = 0; i < 60; i++) {
            layout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
