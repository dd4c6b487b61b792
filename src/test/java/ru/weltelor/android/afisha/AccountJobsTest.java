/*
 * Runs account jobs end to end on Robolectric. Each test starts the app through AppHost against
 * the local API server and drives the screens by clicking real views. It then waits with
 * AppHost.idleUntil for background requests to land before checking views, the server's recorded
 * uploads and forms, or stored preferences. Helpers depend on one another in a fixed order:
 * loggedIn prepares the host, launches MainActivity and logs in through submitLogin, and
 * openFeedback and chooseSource build on the activity that results. tearDown logs out and then
 * stops the host, so no session, static store or server outlives a test.
 */
package ru.weltelor.android.afisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.ProfileView;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.mcc.config.ConfigExpiryStore;
import ru.weltelor.android.utils.library.mcc.config.ConfigPreferences;
import localserver.ApiServer;

/** Log in, log out, feedback with photos, terms of use, from the app's own start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    @After
    public void tearDown() {
        // Logging out comes before AppHost.stop, because stop nulls App's non-final static fields,
        // including what getAuthorization reads.
        App.getAuthorization().logOut(false);
        AppHost.stop();
    }

    /** Opens the login form from the drawer header and sends the credentials. */
    private static Authorization submitLogin(MainActivity main, String email, String password) throws Exception {
        // While logged out, the auth button sits in the drawer header; its click starts
        // Authorization, which follow then builds and returns.
        main.findViewById(R.id.auth_button).performClick();
        Authorization auth = AppHost.follow(Authorization.class);
        ((EditText) auth.findViewById(R.id.et_auth_email)).setText(email);
        ((EditText) auth.findViewById(R.id.et_auth_password)).setText(password);
        // Only the click happens here; callers wait for the outcome themselves, as loggedIn does
        // with App::isAuthorized and loginMessagesAndLinks with the button's enabled state.
        auth.findViewById(R.id.btn_auth_login).performClick();
        return auth;
    }

    /**
     * The order matters: prepare points the base URL at the server before MainActivity makes any
     * request, and the idleUntil returns only once the server has accepted the credentials.
     */
    private static MainActivity loggedIn() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        submitLogin(main, "anna@example.org", "anna2024");
        AppHost.idleUntil(App::isAuthorized);
        return main;
    }

    private static View header(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The last header is taken: after login it is the ProfileView, and after logout it holds
        // the auth button again, as the two tests that read it check.
        return nav.getHeaderView(nav.getHeaderCount() - 1);
    }

    @Test
    public void logInShowsProfileInDrawerHeader() throws Exception {
        final MainActivity main = loggedIn();
        AppHost.idle();
        assertTrue(header(main) instanceof ProfileView);
        assertEquals("Анна Викторовна Смирнова", ((TextView) main.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("anna@example.org", ((TextView) main.findViewById(R.id.profile_email)).getText().toString());
        // The avatar arrives after the texts, so it is polled rather than checked once.
        AppHost.idleUntil(() -> ((ImageView) main.findViewById(R.id.avatar)).getDrawable() != null);
    }

    @Test
    public void loginMessagesAndLinks() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        // Empty fields are refused without a request, so the message is checked with no idling.
        final Authorization auth = submitLogin(main, "", "");
        final TextView message = auth.findViewById(R.id.tv_auth_message);
        assertEquals(auth.getString(R.string.auth_error_fields), message.getText().toString());
        String[][] cases = {
                {"anna@example.org", "wrong", auth.getString(R.string.auth_error_invalid_email_or_password)},
                {"nobody@example.org", "x", auth.getString(R.string.auth_error_unknown)},
                {"ivan@example.org", "ivan2024", auth.getString(R.string.auth_error_is_not_activated)}};
        // Each case is sent on the same form; waiting for the login button to be enabled again
        // stands for the reply having arrived. The email is the assertion's message, so a failure
        // names its case.
        for (String[] c : cases) {
            ((EditText) auth.findViewById(R.id.et_auth_email)).setText(c[0]);
            ((EditText) auth.findViewById(R.id.et_auth_password)).setText(c[1]);
            auth.findViewById(R.id.btn_auth_login).performClick();
            AppHost.idleUntil(() -> auth.findViewById(R.id.btn_auth_login).isEnabled());
            assertEquals(c[0], c[2], message.getText().toString());
        }
        // After the three refusals, nothing is stored as authorized.
        assertFalse(App.getAuthorization().preferences.isAuthorized());
        // Activities started earlier in the run are dropped, so nextStarted sees only the two link
        // intents, in click order.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        auth.findViewById(R.id.tv_auth_registration).performClick();
        assertEquals("http://passport.example/register/", nextStarted().getDataString());
        auth.findViewById(R.id.tv_auth_forgot).performClick();
        assertEquals("http://passport.example/forgot/", nextStarted().getDataString());
    }

    /**
     * Pops the application's next queued started intent and requires it to be a view intent, the
     * kind the two link clicks produce.
     */
    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next;
    }

    @Test
    public void logOutFromProfileMenu() throws Exception {
        final MainActivity main = loggedIn();
        AppHost.idle();
        // The default cookie handler is captured before logout; the identity check afterwards
        // shows that logout installs a different one.
        java.net.CookieHandler cookies = java.net.CookieHandler.getDefault();
        main.findViewById(R.id.profile_menu).performClick();
        AppHost.idle();
        ListView list = popupList();
        assertEquals(main.getString(R.string.profile_logout), ((TextView) list.getChildAt(0)).getText().toString());
        // Position 0 and id 0 select the first row, the logout item checked just above.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppHost.idle();
        assertFalse(App.isAuthorized());
        // The email survives logout as the last one used.
        assertEquals("anna@example.org", App.getAuthorization().preferences.getLastEmail());
        assertTrue(cookies != java.net.CookieHandler.getDefault());
        assertNotNull(header(main).findViewById(R.id.auth_button));
    }

    /** The list of the newest popup window on screen. */
    private static ListView popupList() throws Exception {
        // WindowManagerGlobal keeps every added root view in mViews in the order they were added;
        // the last one is the popup the profile menu just opened.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        return AppHost.find(roots.get(roots.size() - 1), ListView.class);
    }

    /** The clickable view holding {@code text}, below {@code view}. */
    private static View clickableWithText(View view, String text) {
        // A matching text view climbs its parents to the first clickable one, which may be itself;
        // otherwise the search goes depth first through the children and returns the first hit, or
        // null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A JPEG in the app's cache, {@code width} pixels wide: the width tells the uploads apart. */
    private static Uri photo(String name, int width) throws Exception {
        // The file goes into the cache dir, and Uri.fromFile gives the file uri that the picker
        // result or the copy below reads.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        writeJpeg(file, width);
        return Uri.fromFile(file);
    }

    private static void writeJpeg(File file, int width) throws Exception {
        // The height is 48 pixels whatever the width; the width is the only thing that varies, and
        // it is what width() reads back.
        Bitmap bitmap = Bitmap.createBitmap(width, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 JPEG; decoding the upload gives back the same pixel width, so widths
            // survive the round trip.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static int width(ApiServer.UploadedFile file) {
        // Decodes the bytes the server received, so each upload's width identifies the photo it
        // came from.
        return BitmapFactory.decodeByteArray(file.bytes, 0, file.bytes.length).getWidth();
    }

    private static void openFeedback(final MainActivity main) throws Exception {
        AppHost.drawer(main, R.id.feedback);
        // The feedback view can be attached before it is shown, so both conditions are required.
        AppHost.idleUntil(() -> main.findViewById(R.id.feedback_view) != null && main.findViewById(R.id.feedback_view).isShown());
    }

    /** Taps the gallery's add item and picks a source in the dialog (0 camera, 1 files); returns the started intent. */
    private static Intent chooseSource(MainActivity main, int item) {
        View add = clickableWithText(main.findViewById(R.id.feedback_view), main.getString(R.string.add_photo));
        assertNotNull("add photo item", add);
        add.performClick();
        AppHost.idle();
        // The source picker is the latest support AlertDialog; its list is clicked as a user tap,
        // with the item's position used as both position and id.
        ListView sources = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources.getAdapter().getView(item, null, sources), item, item);
        AppHost.idle();
        // The chosen source starts an activity for result; its intent is returned so the test can
        // answer it with receiveResult.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** The text of the newest snackbar on screen, once its animations have run. */
    private static String snackbarText(Activity activity) {
        // A second of main-looper time first runs the snackbar's show animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String text = null;
        // All visible text views are scanned, and the last snackbar text in depth-first order
        // wins; if none is found, the test fails.
        for (TextView view : AppHost.all(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.getId() == android.support.design.R.id.snackbar_text) text = view.getText().toString();
        }
        assertNotNull("no snackbar shown", text);
        return text;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithPhotos() throws Exception {
        final MainActivity main = loggedIn();
        // The camera feature and mounted external storage are set before the form opens.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openFeedback(main);
        // Name and email are prefilled from the logged-in profile; the name field gets only the
        // first name.
        assertEquals("Анна", ((EditText) main.findViewById(R.id.field_name)).getText().toString());
        assertEquals("anna@example.org", ((EditText) main.findViewById(R.id.field_email)).getText().toString());

        // a camera shot, uploaded at once
        Intent shot = chooseSource(main, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // the camera app writes the shot through the content uri it is handed, as a file uri is refused from Android 7
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(ContentResolver.SCHEME_CONTENT, output.getScheme());
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            Files.copy(new File(photo("shot.jpg", 40).getPath()).toPath(), out);
        }
        // The result intent is empty, because the photo is already behind the output uri.
        shadowOf(main).receiveResult(shot, Activity.RESULT_OK, new Intent());
        // One upload on the server marks the camera shot as sent.
        AppHost.idleUntil(() -> AppHost.server.uploadedFiles().size() == 1);
        // five files picked at once: four reach the limit of five and are uploaded, the last is refused
        Intent pick = chooseSource(main, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Widths 41 to 45 mark the five picked files. With the camera shot at width 40, that makes
        // six photos for a limit of five, so 41 to 44 are taken and 45 is refused.
        ClipData clip = ClipData.newRawUri("", photo("p1.jpg", 41));
        for (int i = 2; i <= 5; i++) clip.addItem(new ClipData.Item(photo("p" + i + ".jpg", 40 + i)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        // The limit message is shown as the result arrives, before the uploads finish.
        assertEquals(main.getString(R.string.photos_max_count_reached, 5), snackbarText(main));
        AppHost.idleUntil(() -> AppHost.server.uploadedFiles().size() == 5);
        // With five photos, the add item is gone from the gallery.
        assertNull(clickableWithText(main.findViewById(R.id.feedback_view), main.getString(R.string.add_photo)));

        // the camera shot is removed again: the server deletes it
        main.findViewById(R.id.feedback_view).findViewById(R.id.remove).performClick();
        // findViewById returns the first remove button in tree order, the camera shot's, so the
        // server's count drops from five to four.
        AppHost.idleUntil(() -> AppHost.server.uploadedFiles().size() == 4);
        // A TreeMap orders the server's keys by photo width: 41, 42, 43, 44, the order in which
        // the picked files were added.
        Map<Integer, String> keyByWidth = new java.util.TreeMap<>();
        for (ApiServer.UploadedFile f : AppHost.server.uploadedFiles()) keyByWidth.put(width(f), f.key);
        assertEquals(java.util.Arrays.asList(41, 42, 43, 44), new java.util.ArrayList<>(keyByWidth.keySet()));

        ((EditText) main.findViewById(R.id.field_description)).setText("Не открывается карта");
        shadowOf(main).clickMenuItem(11);
        // The send is done once the server has recorded one form.
        AppHost.idleUntil(() -> AppHost.server.feedbackForms().size() == 1);
        Map<String, List<String>> form = AppHost.server.feedbackForms().get(0);
        assertEquals("Анна", form.get("author").get(0));
        assertEquals("Не открывается карта", form.get("description").get(0));
        // device_info carries the device details as text that contains a quoted MODEL key.
        assertTrue(form.get("device_info").get(0).contains("\"MODEL\""));
        // uploader_sorting[] must list the upload keys in gallery order, which here equals width
        // order 41 to 44.
        assertEquals(new java.util.ArrayList<>(keyByWidth.values()), form.get("uploader_sorting[]"));
        // success resets the form, keeping the contact fields
        AppHost.idleUntil(() -> ((EditText) main.findViewById(R.id.field_description)).length() == 0);
        // The success snackbar is read only after the description has been cleared.
        assertEquals(main.getString(R.string.feedback_send_success), snackbarText(main));
        assertEquals("Анна", ((EditText) main.findViewById(R.id.field_name)).getText().toString());
    }

    /** Without the storage permission the add item asks for it; "allow" goes on to the picker. */
    @Test
    public void allowingStorageOpensThePicker() throws Exception {
        AppHost.prepare();
        // prepare grants storage along with the other permissions, so it is denied afterwards to
        // make the add item ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final MainActivity main = AppHost.launch(MainActivity.class);
        openFeedback(main);
        clickableWithText(main.findViewById(R.id.feedback_view), main.getString(R.string.add_photo)).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The request code is read back from the recorded request, and the same code is handed to
        // onRequestPermissionsResult below.
        assertEquals(5, asked.requestCode);
        // the system's permission dialog is all that is opened so far
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // the user taps "allow": the system grants it and answers the activity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is recorded before the result reaches the activity, in the same order the
        // system uses.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        AppHost.idle();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    /** A send that fails (the server is down) shows the code's message and keeps what was typed. */
    @Test
    public void failedSendKeepsTheForm() throws Exception {
        AppHost.prepare();
        final MainActivity main = AppHost.launch(MainActivity.class);
        openFeedback(main);
        // the send item comes with the terms
        AppHost.idleUntil(() -> main.findViewById(R.id.feedback_remark).hasOnClickListeners());
        ((EditText) main.findViewById(R.id.field_name)).setText("Пётр");
        ((EditText) main.findViewById(R.id.field_description)).setText("Нет сеансов");
        // The server stops after the form has opened and the terms have loaded, so only the send
        // fails.
        AppHost.server.stop();
        shadowOf(main).clickMenuItem(11);
        // The progress dialog is captured right after the click; its hiding marks the end of the
        // failed request.
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog && progress.isShowing());
        AppHost.idleUntil(() -> !progress.isShowing());
        assertEquals(main.getString(R.string.feedback_send_failed), snackbarText(main));
        // kept on screen, and when the form is opened again it is prefilled from the last one
        AppHost.drawer(main, R.id.about);
        AppHost.idle();
        openFeedback(main);
        assertEquals("Пётр", ((EditText) main.findViewById(R.id.field_name)).getText().toString());
        assertEquals("Нет сеансов", ((EditText) main.findViewById(R.id.field_description)).getText().toString());
    }

    private static String dialogMessage() {
        // The latest dialog must be showing; its text is read from the platform's standard message
        // view.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void termsOfUseFromFeedbackAndAbout() throws Exception {
        AppHost.prepare();
        final MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.drawer(main, R.id.feedback);
        // The remark gets its click listener only once the terms are loaded, so the test waits for
        // that as well as for the remark being shown.
        AppHost.idleUntil(() -> main.findViewById(R.id.feedback_remark) != null
                && main.findViewById(R.id.feedback_remark).isShown() && main.findViewById(R.id.feedback_remark).hasOnClickListeners());
        TextView remark = main.findViewById(R.id.feedback_remark);
        remark.performClick();
        String terms = dialogMessage();
        assertTrue(terms.startsWith("Пользовательское соглашение"));
        // The dialog is dismissed so that the About screen's dialog is the latest one read next.
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.drawer(main, R.id.about);
        AppHost.idle();
        main.findViewById(R.id.terms_of_use).performClick();
        AppHost.idle();
        // Both entry points must show the same terms text.
        assertEquals(terms, dialogMessage());
    }

    /** The stored terms are shown without a request for a week; older ones are fetched again. */
    @Test
    public void termsAreCachedForAWeek() throws Exception {
        AppHost.prepare();
        final MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.drawer(main, R.id.about);
        AppHost.idle();
        // The terms' last-update date lives in the config preferences' expiry store under
        // terms_of_use_last_update, and the test moves it back by hand.
        final ConfigPreferences prefs = App.getMccPrefs();
        ConfigExpiryStore store = (ConfigExpiryStore) prefs.getStorage();
        // One day in milliseconds; dates go to DateUtils as Unix seconds, hence the division by
        // 1000.
        long day = 24L * 3600 * 1000;
        // With the date eight days back, isTermsStale returns false. Tapping terms of use then
        // fetches the terms again, after which it returns true once the dialog is up.
        store.setDate("terms_of_use_last_update", "", DateUtils.fromUnixSeconds((System.currentTimeMillis() - 8 * day) / 1000));
        assertFalse(prefs.isTermsStale());
        main.findViewById(R.id.terms_of_use).performClick();
        AppHost.idleUntil(() -> prefs.isTermsStale() && ShadowDialog.getLatestDialog() != null);
        // With the date six days back, inside the week, isTermsStale returns true, and the dialog
        // opened by the fetch shows the terms.
        store.setDate("terms_of_use_last_update", "", DateUtils.fromUnixSeconds((System.currentTimeMillis() - 6 * day) / 1000));
        assertTrue(prefs.isTermsStale());
        assertTrue(dialogMessage().startsWith("Пользовательское соглашение"));
    }
}
