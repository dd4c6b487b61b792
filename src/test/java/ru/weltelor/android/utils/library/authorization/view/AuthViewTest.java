/*
 * Drives AuthView against the local API server started through AppHost. A click or login()
 * validates the two fields, lets AuthManager run the request, and on success the profile is saved
 * into the manager's preferences and the dismiss callback fires once. Each test starts its own
 * server and a logged-out manager. The tests wait with AppHost.idleUntil because the request
 * finishes asynchronously.
 */
package ru.weltelor.android.utils.library.authorization.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import localserver.ApiServer;
import ru.weltelor.android.afisha.AppHost;
import ru.weltelor.android.utils.library.StringIds;
import ru.weltelor.android.utils.library.ViewIds;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login form against the local server: login, then the profile, then the form closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthViewTest {

    private ApiServer server;
    private Activity activity;
    private AuthManager manager;
    private AuthView view;
    /**
     * Counts how many times the view closed itself; success expects exactly 1, and every failure
     * path expects 0.
     */
    private final AtomicInteger dismissed = new AtomicInteger();

    @Before
    public void setUp() {
        // The server is started before the view exists so every request in the test reaches it;
        // tearDown stops it again.
        server = AppHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new AuthManager(activity, null);
        // the storage is one static instance for the whole run: start each test logged out
        manager.logOut(false);
        view = new AuthView(activity);
        // The manager must be set before any login, because the view reads its busy state and its
        // preferences through it.
        view.setAuthorizationManager(manager);
        view.setDismissListener(new AuthCallback() {
            @Override
            public void onComplete() {
                dismissed.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void logsInStoresProfileAndCloses() throws Exception {
        enter("anna@example.org", "anna2024");
        view.findViewById(ViewIds.btn_auth_login).performClick();
        // The button is disabled as soon as the click starts the request, which shows a second tap
        // cannot send a second login while the first is running.
        assertFalse(view.findViewById(ViewIds.btn_auth_login).isEnabled());
        // This waits on the dismiss counter, not the busy flag, so the profile writes checked
        // below must already have finished.
        AppHost.idleUntil(() -> dismissed.get() == 1);

        assertTrue(manager.preferences.isAuthorized());
        assertEquals("1001", manager.preferences.getAuthData().userId);
        assertEquals("anna@example.org", manager.preferences.getLastEmail());
        // The profile is stored as separate preference keys; the user id appears both as the
        // string in the auth data and as a long under profileUserID.
        SharedPreferences prefs = manager.preferences.getPrefs();
        assertEquals("Анна", prefs.getString("profileFirstName", null));
        assertEquals("Смирнова", prefs.getString("profileLastName", null));
        assertEquals(1001L, prefs.getLong("profileUserID", 0));
        // Once the request ends the button is enabled again, even though the form has closed.
        assertTrue(view.findViewById(ViewIds.btn_auth_login).isEnabled());
    }

    @Test
    public void refusesBadInputAndReportsServerAnswers() throws Exception {
        TextView message = (TextView) view.findViewById(ViewIds.tv_auth_message);

        // An empty password is rejected before the email format is checked, so this shows the
        // generic fields error.
        enter("anna@example.org", "");
        view.login();
        assertEquals(activity.getString(StringIds.auth_error_fields), message.getText().toString());
        // Both fields are now filled, so the format check runs and its own message replaces the
        // previous one.
        enter("not an email", "x");
        view.login();
        assertEquals(activity.getString(StringIds.email_incorrect_format), message.getText().toString());
        // Neither validation failure reaches the manager, so no request is running here.
        assertFalse(manager.isBusy());

        enter("anna@example.org", "wrong");
        view.login();
        // For server errors the test waits on the busy flag, because the dismiss counter never
        // changes on a failure.
        AppHost.idleUntil(() -> !manager.isBusy());
        assertEquals(activity.getString(StringIds.auth_error_invalid_email_or_password),
                message.getText().toString());

        // These credentials get a different server answer, and the view maps it to its own
        // message.
        enter("ivan@example.org", "ivan2024");
        view.login();
        AppHost.idleUntil(() -> !manager.isBusy());
        assertEquals(activity.getString(StringIds.auth_error_is_not_activated), message.getText().toString());
        assertEquals(0, dismissed.get());
        assertFalse(manager.preferences.isAuthorized());
        // After a failure the message stays visible and nothing is stored, so the user can retry
        // with the same form.
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    /**
     * Overwrites both fields each time, so each step's input does not depend on the previous one.
     */
    private void enter(String email, String password) {
        ((EditText) view.findViewById(ViewIds.et_auth_email)).setText(email);
        ((EditText) view.findViewById(ViewIds.et_auth_password)).setText(password);
    }
}
