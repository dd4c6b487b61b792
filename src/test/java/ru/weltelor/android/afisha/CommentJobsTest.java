/*
 * Drives the comment screens end to end. Each test prepares the host, launches MainActivity and
 * reaches CommentList through openComments, which taps the first event, follows EventDetails and
 * clicks its comments action. The host draws no frames, so views are read only after layout forces
 * a 720 by 1280 measure, and window visibility is dispatched by hand with appVisible and backTo
 * when a screen comes back. Tests check rows found by their text, toasts, and the local server's
 * records of comments, votes, captcha codes and posts. restartServer and the network shadow make
 * requests fail on purpose, and tearDown stops the host after each test.
 */
package ru.weltelor.android.afisha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.EventView;

/** Read comments, vote, post and reply, from the app's start against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentJobsTest {
    /**
     * Object id of the event whose comments the tests read; commentOnServer and serverPost address
     * the server's comments by it.
     */
    private static final String EVENT = "afisha_event_101";

    @After
    public void tearDown() throws Exception {
        // Stopping clears App's static fields and the server, so the next test starts from a fresh
        // process state.
        AppHost.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readThreadsCopyRefreshAndFont() throws Exception {
        AppHost.prepare();
        // openComments follows MainActivity, EventDetails and CommentList in turn, and returns
        // once the known first comment or the empty view's button is shown.
        final CommentList list = openComments(AppHost.launch(MainActivity.class));
        List<String> shown = AppHost.texts(list.commentListView);
        assertTrue(shown.contains("Середина затянута, но финал понравился."));
        // Replies start collapsed, so a reply's text is not among the shown texts.
        assertFalse(shown.contains("Согласен, шторм сняли здорово."));

        // a thread expands and collapses
        View root = row(list, "Середина затянута, но финал понравился.");
        // After each click the list is laid out again, because the host draws no frames that would
        // do it.
        root.findViewById(R.id.child_comments).performClick();
        layout(list);
        assertTrue(AppHost.texts(list.commentListView).contains("А мне середина как раз больше всего понравилась."));
        // beside "collapse replies", "reply" keeps its whole word within the row
        View open = row(list, "Середина затянута, но финал понравился.");
        TextView reply = open.findViewById(R.id.add_child_comment);
        // The button must fit on one line, be at least as wide as its text plus padding, and end
        // inside the row's right edge, so the word is neither broken nor cut off.
        assertEquals(1, reply.getLayout().getLineCount());
        assertTrue(reply.getWidth() >= reply.getLayout().getLineWidth(0) + reply.getTotalPaddingLeft() + reply.getTotalPaddingRight());
        int[] button = new int[2], rowAt = new int[2];
        reply.getLocationInWindow(button);
        open.getLocationInWindow(rowAt);
        assertTrue(button[0] + reply.getWidth() <= rowAt[0] + open.getWidth());
        assertTrue(AppHost.texts(open).contains(list.getString(R.string.comment_child_comments_collapse)));
        row(list, "Середина затянута, но финал понравился.").findViewById(R.id.child_comments).performClick();
        layout(list);
        assertFalse(AppHost.texts(list.commentListView).contains("А мне середина как раз больше всего понравилась."));

        // a long press copies the text
        TextView text = row(list, "Середина затянута, но финал понравился.").findViewById(R.id.comment_text);
        // performLongClick returns true only when a listener handled the long press.
        assertTrue(text.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the settings' font size and typeface apply
        App.getNetworkStatus().preferences.edit().putString(PreferenceKey.comments_font_size.name(), "20")
                .putString(PreferenceKey.comments_font_typeface.name(), "serif").commit();
        // The font settings are written to the preferences held by App.getNetworkStatus(), and
        // layout rebinds the visible rows with them. At xhdpi, with density 2, 20 sp comes to 40
        // px.
        layout(list);
        text = row(list, "Середина затянута, но финал понравился.").findViewById(R.id.comment_text);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, list.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01);
        assertEquals(android.graphics.Typeface.create("serif", android.graphics.Typeface.NORMAL), text.getTypeface());

        // pull to refresh shows what was posted meanwhile
        serverPost("Новый отзыв с сайта");
        SwipeRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // The refresh listener is taken from the layout and called directly, doing what a pull
        // gesture triggers.
        listener(refresh).onRefresh();
        AppHost.idleUntil(() -> row(list, "Новый отзыв с сайта") != null);
    }

    @Test
    public void scrollingLoadsNextPage() throws Exception {
        AppHost.prepare();
        // Twenty-one comments are added to the event's existing ones, so Отзыв 20 lies past the
        // first page.
        for (int i = 0; i < 21; i++) serverPost("Отзыв " + i);
        final CommentList list = openComments(AppHost.launch(MainActivity.class));
        assertNull(row(list, "Отзыв 20"));
        // at the bottom, the footer tells how many are left; a tap loads the next page
        list.commentListView.scrollToPosition(list.commentListView.getAdapter().getItemCount() - 1);
        layout(list);
        View footer = AppHost.find(list.commentListView, ru.weltelor.android.comments.library.view.LoadingStateFooter.class);
        assertTrue(AppHost.texts(footer).get(0).contains("3"));
        footer.performClick();
        // Each round scrolls to the end again, because the newly appended items push Отзыв 20 out
        // of view.
        AppHost.idleUntil(() -> {
            list.commentListView.scrollToPosition(list.commentListView.getAdapter().getItemCount() - 1);
            return row(list, "Отзыв 20") != null;
        });
    }

    @Test
    public void failedLoadShowsErrorAndRetries() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // The network goes away after the details have loaded but before the comments open, so
        // only the comment request fails.
        final CommentList list = openComments(main, () -> shadowOf(cm).setActiveNetworkInfo(null));
        View empty = list.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(AppHost.texts(empty).contains(list.getString(R.string.update)));
        // With the network back, the empty view's button retries the load.
        shadowOf(cm).setActiveNetworkInfo(network);
        empty.findViewById(R.id.button).performClick();
        AppHost.idleUntil(() -> row(list, "Середина затянута, но финал понравился.") != null);
    }

    @Test
    public void voteLogsInCountsRollsBackAndLogsOut() throws Exception {
        AppHost.prepare();
        final CommentList list = openComments(AppHost.launch(MainActivity.class));
        final String comment = "Середина затянута, но финал понравился.";
        // logged out: a vote opens the login screen; back on the list, the vote counts
        row(list, comment).findViewById(R.id.comment_vote_plus_btn).performClick();
        logInOn(AppHost.follow(Authorization.class));
        // backTo replays the list's window being hidden and shown, since the login screen covered
        // it; the next tap then votes.
        backTo(list);
        row(list, comment).findViewById(R.id.comment_vote_plus_btn).performClick();
        // The count shows +3 at once, before the server has it, and still shows +3 after the
        // server has recorded three positive votes on comment 2.
        assertEquals("+3", votes(list, comment, R.id.comment_vote_plus));
        AppHost.idleUntil(() -> commentOnServer(2).votesPositive == 3);
        AppHost.idle();
        assertEquals("+3", votes(list, comment, R.id.comment_vote_plus));
        // a second vote: the server refuses it, the count goes back and the code's message shows
        AppHost.idleUntil(() -> { // tapped again until the first vote has ended
            row(list, comment).findViewById(R.id.comment_vote_plus_btn).performClick();
            return votes(list, comment, R.id.comment_vote_plus).equals("+4");
        });
        AppHost.idleUntil(() -> votes(list, comment, R.id.comment_vote_plus).equals("+3"));
        assertEquals(list.getString(R.string.error_vote_already), ShadowToast.getTextOfLatestToast());
        // the server no longer knows the session (restarted): the token is rejected, the user logged out
        restartServer();
        ShadowToast.reset();
        row(list, comment).findViewById(R.id.comment_vote_minus_btn).performClick();
        AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(list.getString(R.string.error_vote_only_auth), ShadowToast.getTextOfLatestToast());
        // The refused minus vote leaves the minus count at −2 and the user logged out.
        assertEquals("−2", votes(list, comment, R.id.comment_vote_minus));
        assertFalse(App.getAuthorization().preferences.isAuthorized());
    }

    @Test
    public void postAsGuest() throws Exception {
        AppHost.prepare();
        final CommentList list = openComments(AppHost.launch(MainActivity.class));
        // The add button leads into CommentAdd; openAdd waits for the captcha to load.
        list.findViewById(R.id.add_button).performClick();
        final CommentAdd add = openAdd();
        // empty text
        ((EditText) add.findViewById(R.id.field_name)).setText("Гость");
        // A missing text is refused by the form itself, so the toast is read without idling.
        add.findViewById(R.id.button_post).performClick();
        assertEquals(add.getString(R.string.error_empty_fields), ShadowToast.getTextOfLatestToast());
        // wrong captcha (the form shows one message per 3.5 s: the user waits it out)
        messageGone();
        ((EditText) add.findViewById(R.id.field_captcha)).setText("nope");
        ((EditText) add.findViewById(R.id.field_text)).setText("Мой гостевой отзыв");
        // A wrong captcha goes to the server, so the test waits for the toast.
        add.findViewById(R.id.button_post).performClick();
        AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(add.getString(R.string.error_add_captcha), ShadowToast.getTextOfLatestToast());
        // over the config's length
        messageGone();
        ((EditText) add.findViewById(R.id.field_text)).setText(new String(new char[1001]).replace('\0', 'a'));
        // 1001 characters exceed the form's length limit, and the form refuses them without a
        // request.
        add.findViewById(R.id.button_post).performClick();
        assertEquals(add.getString(R.string.error_max_length_exceeded), ShadowToast.getTextOfLatestToast());
        // the new captcha's code
        messageGone();
        // The failed post brought a new captcha; its code is read from the server once the
        // progress is hidden and the server holds a code for the form's key.
        AppHost.idleUntil(() -> add.findViewById(R.id.captcha_progress).getVisibility() != View.VISIBLE
                && AppHost.server.captchaCode("android_comment_add") != null);
        ((EditText) add.findViewById(R.id.field_captcha)).setText(AppHost.server.captchaCode("android_comment_add"));
        ((EditText) add.findViewById(R.id.field_text)).setText("Мой гостевой отзыв");
        add.findViewById(R.id.button_post).performClick();
        // On success the form finishes itself and shows the comment-added toast.
        AppHost.idleUntil(() -> add.isFinishing());
        assertEquals(add.getString(R.string.comment_add_added), ShadowToast.getTextOfLatestToast());
        // back on the list, a pull to refresh shows it (nothing reloads the list by itself)
        backTo(list);
        // The list does not reload on its own, so the refresh listener is called as a pull would.
        listener((SwipeRefreshLayout) list.findViewById(R.id.refresh_layout)).onRefresh();
        AppHost.idleUntil(() -> row(list, "Мой гостевой отзыв") != null);
        // A guest post reaches the server with no user id.
        assertNull(AppHost.server.postedComments().get(0).userId);
        // the next form suggests the name given before
        appVisible(add, false);
        // The finished form's window was hidden first. The new form offers the name typed before
        // as its first suggestion.
        list.findViewById(R.id.add_button).performClick();
        final CommentAdd next = openAdd();
        assertEquals("Гость", ((android.widget.AutoCompleteTextView) next.findViewById(R.id.field_name)).getAdapter().getItem(0));
        // a guest's comment with a link goes to the moderator, and the form says so
        messageGone();
        ((EditText) next.findViewById(R.id.field_name)).setText("Гость");
        // The captcha code is read after the new form has loaded its own captcha.
        AppHost.idleUntil(() -> AppHost.server.captchaCode("android_comment_add") != null);
        ((EditText) next.findViewById(R.id.field_captcha)).setText(AppHost.server.captchaCode("android_comment_add"));
        ((EditText) next.findViewById(R.id.field_text)).setText("Афиша: http://example.org/");
        next.findViewById(R.id.button_post).performClick();
        AppHost.idleUntil(() -> next.isFinishing());
        // A guest text with a link is held for moderation, and the toast says so.
        assertEquals(next.getString(R.string.comment_add_on_moderation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInFromFormPostsWithTokenAndReplies() throws Exception {
        AppHost.prepare();
        final CommentList list = openComments(AppHost.launch(MainActivity.class));
        list.findViewById(R.id.add_button).performClick();
        final CommentAdd add = openAdd();
        // the form's login item opens the login screen; back on the form, it is the logged-in one
        final String login = add.getString(R.string.menu_auth_login);
        // clickAction waits until the login action appears on the action bar, then clicks it.
        AppHost.clickAction(add, login);
        logInOn(AppHost.follow(Authorization.class));
        backTo(add);
        // After login the form shows the profile name as a label and hides the name input, the
        // captcha and the login action.
        AppHost.idleUntil(() -> "Анна Викторовна Смирнова".contentEquals(((TextView) add.findViewById(R.id.label_name)).getText()));
        assertEquals(View.GONE, add.findViewById(R.id.field_name_input).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.container_captcha).getVisibility());
        assertNull(AppHost.action(add, login));
        // the logged-in post goes with the token: the server files it under the user
        ((EditText) add.findViewById(R.id.field_text)).setText("Отзыв после входа");
        add.findViewById(R.id.button_post).performClick();
        AppHost.idleUntil(() -> add.isFinishing());
        // The post carried the token, so the server files it under user 1001.
        assertEquals("1001", AppHost.server.postedComments().get(0).userId);
        appVisible(add, false);
        // a reply from a comment's reply button posts under that comment
        backTo(list);
        // The reply button in the comment's row opens a form whose post the server files with
        // parent 2.
        row(list, "Середина затянута, но финал понравился.").findViewById(R.id.add_child_comment).performClick();
        final CommentAdd reply = openAdd();
        ((EditText) reply.findViewById(R.id.field_text)).setText("Ответ на отзыв");
        reply.findViewById(R.id.button_post).performClick();
        AppHost.idleUntil(() -> reply.isFinishing());
        assertEquals(2, AppHost.server.postedComments().get(1).parent);
        // the server no longer knows the session: the post is refused, the user logged out and sent to log in
        appVisible(reply, false);
        backTo(list);
        list.findViewById(R.id.add_button).performClick();
        final CommentAdd again = openAdd();
        // The server restarts after the form has opened, so the form still acts as logged in and
        // its post is refused.
        restartServer();
        ((EditText) again.findViewById(R.id.field_text)).setText("Ещё отзыв");
        again.findViewById(R.id.button_post).performClick();
        // The refusal logs the user out and starts Authorization; the form shows the error toast
        // and the name input again.
        AppHost.follow(Authorization.class);
        assertEquals(again.getString(R.string.error_add_not_authorized), ShadowToast.getTextOfLatestToast());
        assertFalse(App.getAuthorization().preferences.isAuthorized());
        assertEquals(View.VISIBLE, again.findViewById(R.id.field_name_input).getVisibility());
    }

    /** The server restarted: it no longer knows the sessions it gave out. */
    static void restartServer() {
        // The same port is reused because the app's base URL, set at prepare, still points at it,
        // so only the sessions are lost.
        int port = java.net.URI.create(AppHost.server.baseUrl()).getPort();
        AppHost.server.stop();
        AppHost.server = localserver.ApiServer.start(port);
    }

    static void messageGone() throws Exception {
        // 3600 ms is just over the 3.5 s the form waits between messages; the toast shadow is then
        // cleared, so the next toast read is a new one.
        final long until = System.currentTimeMillis() + 3600;
        AppHost.idleUntil(() -> System.currentTimeMillis() > until);
        ShadowToast.reset();
    }

    static CommentAdd openAdd() throws Exception {
        final CommentAdd add = AppHost.follow(CommentAdd.class);
        // The form is returned only when its captcha has finished loading, or when the captcha is
        // hidden altogether for a logged-in user.
        appVisible(add, true);
        AppHost.idleUntil(() -> add.findViewById(R.id.captcha_progress).getVisibility() != View.VISIBLE
                || add.findViewById(R.id.container_captcha).getVisibility() != View.VISIBLE);
        return add;
    }

    static void logInOn(final Authorization auth) throws Exception {
        ((EditText) auth.findViewById(R.id.et_auth_email)).setText("anna@example.org");
        ((EditText) auth.findViewById(R.id.et_auth_password)).setText("anna2024");
        auth.findViewById(R.id.btn_auth_login).performClick();
        // Waits until Authorization finishes after a successful login, then runs whatever its
        // finish posted to the main looper.
        AppHost.idleUntil(() -> auth.isFinishing());
        AppHost.idle();
    }

    static String votes(CommentList list, String comment, int id) {
        // row lays the list out again first, so the count read is the current one.
        return ((TextView) row(list, comment).findViewById(id)).getText().toString();
    }

    /** The list's window is hidden by the screen started over it and shown again on return. */
    static void backTo(Activity activity) {
        // Hide, then show, as the window manager tells an activity when another screen covers it
        // and then uncovers it.
        appVisible(activity, false);
        appVisible(activity, true);
    }

    /** What the window manager tells an activity's window when it is shown or hidden. */
    static void appVisible(Activity activity, boolean visible) {
        // ViewRootImpl.dispatchAppVisibility is reached by reflection; the idle afterwards lets
        // the visibility change run on the main looper.
        Object root = org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, visible));
        AppHost.idle();
    }

    static localserver.ApiServer.StoredComment commentOnServer(long id) {
        // A linear scan of the event's stored comments; it returns null if no comment has that id.
        for (localserver.ApiServer.StoredComment c : AppHost.server.comments(EVENT)) if (c.id == id) return c;
        return null;
    }

    static CommentList openComments(MainActivity main) throws Exception {
        // No extra step runs between opening the event and opening its comments.
        return openComments(main, () -> { });
    }

    static CommentList openComments(MainActivity main, Runnable beforeComments) throws Exception {
        // Waits for the feed to show an event card, then taps the first one in depth-first order.
        AppHost.idleUntil(() -> AppHost.find(main.getWindow().getDecorView(), EventView.class) != null);
        AppHost.find(main.getWindow().getDecorView(), EventView.class).performClick();
        final EventDetails details = AppHost.follow(EventDetails.class);
        // More than five texts in the details window is taken as a sign that its content has
        // loaded.
        AppHost.idleUntil(() -> AppHost.texts(details.getWindow().getDecorView()).size() > 5);
        // The hook runs while the details are shown but before the comments are requested.
        beforeComments.run();
        AppHost.clickAction(details, details.getString(R.string.menu_comments));
        final CommentList list = AppHost.follow(CommentList.class);
        appVisible(list, true);
        // The wait ends when either the known first comment is shown or the empty view's button
        // is, as after a failed load.
        AppHost.idleUntil(() -> row(list, "Очень красивый фильм, особенно сцены со штормом.") != null
                || list.findViewById(R.id.empty).findViewById(R.id.button).getVisibility() == View.VISIBLE);
        return list;
    }

    /** The comment row (not the top-comment header) showing {@code text}, or null. */
    static View row(CommentList list, String text) {
        // layout runs first, so the rows reflect the latest data and settings.
        layout(list);
        for (View v : AppHost.all(list.commentListView, View.class)) {
            // Only views with the comment_list_item id that hold vote buttons count; the
            // vote-button check keeps the top-comment header out. The first match in depth-first
            // order is returned.
            if (v.getId() == R.id.comment_list_item && v.findViewById(R.id.comment_vote_buttons) != null
                    && AppHost.texts(v).contains(text)) return v;
        }
        return null;
    }

    static void layout(CommentList list) {
        View root = list.getWindow().getDecorView();
        // 720 by 1280 px is the configured 360 by 640 dp at xhdpi's density of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        AppHost.idle();
    }

    static SwipeRefreshLayout.OnRefreshListener listener(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field, which is read by
        // reflection so that a refresh can be fired without a gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
    }

    /** A guest comment posted to the server from elsewhere (the site). */
    static void serverPost(String text) throws Exception {
        // nanoTime gives each call a fresh captcha key. The key's image is fetched first, and then
        // the server's code for that key is sent with the post. URLEncoder writes spaces as '+',
        // so in the text they are sent as %20.
        String key = "site" + System.nanoTime();
        get("/service/api/captcha/image/" + key + "/");
        get("/service/api/comments/?action=Post&v=2&objectId=" + EVENT + "&author=" + URLEncoder.encode("Сайт", "UTF-8")
                + "&text=" + URLEncoder.encode(text, "UTF-8").replace("+", "%20") + "&captcha_key=" + key
                + "&captcha=" + AppHost.server.captchaCode(key));
    }

    static void get(String pathAndQuery) throws Exception {
        // The response body is discarded; for an error status, HttpURLConnection throws from
        // openStream and the test fails.
        new URL(AppHost.server.baseUrl() + pathAndQuery).openStream().close();
    }

}
