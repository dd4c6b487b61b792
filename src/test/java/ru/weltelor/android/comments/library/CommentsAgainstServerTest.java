/*
 * Runs the comment list, voting and posting views against the local ApiServer, which AppHost
 * starts before each test and stops after it, so every test sees freshly seeded data. Network work
 * runs in the real background tasks, and AppHost.idleUntil is how each step waits for their
 * results before it asserts. The views share one CommentsManager and one AuthManager built on a
 * context with an AppCompat theme. Login is done by writing the session into shared preferences,
 * so it must come before a form is shown as a user. Captcha codes are read straight from the
 * server, which lets guest posts pass.
 */
package ru.weltelor.android.comments.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import localserver.ApiServer;
import ru.weltelor.android.afisha.AppHost;
import ru.weltelor.android.comments.library.core.Comment;
import ru.weltelor.android.comments.library.core.CommentPoster;
import ru.weltelor.android.comments.library.core.CommentsManager;
import ru.weltelor.android.utils.library.NetworkChecker;
import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;
import ru.weltelor.android.utils.library.captcha.api.CaptchaApi;

/** List, vote and post of the comments library through the real tasks against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsAgainstServerTest {
    /**
     * The server object id used both for seeding posts and for the views' params, so both address
     * the same comment list.
     */
    private static final String OBJECT = "afisha_event_105";
    private ApiServer server;
    private Context context;
    private CommentsManager manager;
    private AuthManager auth;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // The views are built on this themed context rather than on the bare application.
        context = new ContextThemeWrapper(org.robolectric.RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        // The views of a test share this manager, and its notifiers are where list and vote
        // results arrive.
        manager = new CommentsManager(null);
        auth = new AuthManager(context, null);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void listShowsRootsExpandsRepliesPagesOnAndVotes() throws Exception {
        String token = logIn("anna@example.org", "anna2024");
        // 21 guest posts, each with its own captcha key. Fetching the image for a key makes the
        // server issue that key's code, which captchaCode then reads for the post.
        for (int i = 0; i < 21; i++) {
            String key = "k" + i;
            get("/service/api/captcha/image/" + key + "/");
            get("/service/api/comments/?action=Post&v=2&objectId=" + OBJECT + "&author=Bot&text=t" + i
                    + "&captcha_key=" + key + "&captcha=" + server.captchaCode(key));
        }
        final CommentListView list = new CommentListView(context) {
            @Override
            public int getWindowVisibility() {
                return VISIBLE; // a list on screen: vote results count only in a shown window
            }
        };
        Bundle params = new Bundle();
        params.putString("objectId", OBJECT);
        list.setCommentParams(params);
        list.setCommentManager(manager);
        list.setNetworkNotificationManager(new NetworkChecker(context, 1000));
        list.setAuthorizationManager(auth);
        // The list observes both notifiers, which is how loaded pages and vote results reach it.
        manager.getCommentsNotifier().addObserver(list);
        manager.getVoteNotifier().addObserver(list);
        // An exact 1080 by 20000 size is tall enough for all 20 rows, so after the later layout
        // root 6 has a bound view holder that findViewHolderForAdapterPosition can return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));

        list.refresh();
        // refresh starts the first page load in the background, and the wait ends once the adapter
        // holds rows.
        AppHost.idleUntil(() -> !list.adapter.isEmpty());
        // 2 seeded roots + 18 posted on page 1; the seeded reply is folded under its root
        assertEquals(20, list.adapter.items.size());
        assertTrue(list.adapter.footerShown);
        // seeded root 6 (oldest) has one reply, 8
        Comment root = list.adapter.items.get(0).comment;
        assertEquals(6, root.id);
        assertEquals(1, root.childCount);
        // Layout runs only after the data has arrived, so the rows get view holders.
        list.layout(0, 0, 1080, 20000);
        CommentViewHolder holder = (CommentViewHolder) list.findViewHolderForAdapterPosition(list.adapter.findPositionById(6));
        // Expanding inserts the one reply right after its root, taking the count from 20 to 21.
        holder.childCommentsButton.performClick();
        assertEquals(21, list.adapter.items.size());
        assertEquals(root.id, list.adapter.items.get(1).comment.parentId);

        // There are 2 seeded plus 21 posted roots, 23 in all. 20 came on page 1 and the last 3
        // follow here, so with the expanded reply the list holds 24.
        list.loadMoreComments();
        AppHost.idleUntil(() -> list.adapter.items.size() == 24);
        // No further page exists, so the footer is hidden.
        assertEquals(false, list.adapter.footerShown);

        // a vote counts at once and stays once the server agrees; a second one comes back as already
        // voted: the count goes back and the list says so
        final java.util.List<Object> voteEvents = new java.util.ArrayList<Object>();
        // Counts vote results from the manager, so the wait below ends once the server's answer to
        // the first vote has been handled.
        manager.getVoteNotifier().addObserver((o, event) -> voteEvents.add(event));
        final long votes = root.upvotes;
        // The count rises before any reply arrives.
        CommentListView.voteForComment(list, root.id, 1);
        assertEquals(votes + 1, root.upvotes);
        AppHost.idleUntil(() -> voteEvents.size() == 1);
        // The server's stored comment also has one more positive vote.
        assertEquals(votes + 1, stored(6).votesPositive);
        assertEquals(votes + 1, root.upvotes);
        CommentListView.voteForComment(list, root.id, 1);
        assertEquals(votes + 2, root.upvotes);
        // The server refuses the repeat vote, and the optimistic extra vote is taken back.
        AppHost.idleUntil(() -> root.upvotes == votes + 1);
        assertEquals(votes + 1, stored(6).votesPositive);
        assertEquals(text(R.string.error_vote_already), ShadowToast.getTextOfLatestToast());
        assertTrue(token.length() > 0);
    }

    @Test
    public void addViewPostsAsUserAndAsGuestAndRefusesBadInput() throws Exception {
        // The same poster serves every form below, which is why each form waits for its captcha
        // task to end before the next one starts.
        CommentPoster poster = new CommentPoster(new CaptchaApi(new ApiRequest()), manager.getApi());

        // empty text: refused before any request
        CommentAddView view = shownAddView(poster);
        view.nameField.setText("Гость");
        view.captchaField.setText(server.captchaCode("android_comment_add"));
        // No text was entered, so the only result is the empty-fields toast.
        CommentAddView.postComment(view);
        assertEquals(text(CommentLibraryStrings.error_empty_fields), ShadowToast.getTextOfLatestToast());

        // wrong captcha: the server refuses and the view says so
        view = shownAddView(poster);
        view.nameField.setText("Гость");
        view.captchaField.setText("nope");
        view.textField.setText("Гостевой комментарий");
        // Remembers the code in force before the refused post, so the wait can tell when a fresh
        // one has been issued.
        final String refused = server.captchaCode("android_comment_add");
        CommentAddView.postComment(view);
        final CommentAddView wrong = view;
        // the refused post asks for a fresh captcha; it must be shown (the poster free again) before
        // the next form, whose own request the busy poster would otherwise turn down
        AppHost.idleUntil(() -> wrong.postButton.isEnabled() && !refused.equals(server.captchaCode("android_comment_add"))
                && wrong.findViewById(IdRes.captcha_progress).getVisibility() != View.VISIBLE);
        assertEquals(text(CommentLibraryStrings.error_add_captcha), ShadowToast.getTextOfLatestToast());
        // Nothing was stored on the server.
        assertEquals(0, server.postedComments().size());

        // right captcha: posted as a guest
        view = shownAddView(poster);
        view.nameField.setText("Гость");
        view.captchaField.setText(server.captchaCode("android_comment_add"));
        view.textField.setText("Гостевой комментарий");
        CommentAddView.postComment(view);
        AppHost.idleUntil(() -> server.postedComments().size() == 1);
        // A guest post carries no user id.
        assertEquals(null, server.postedComments().get(0).userId);

        // logged in: posted with the session token, no captcha
        logIn("anna@example.org", "anna2024");
        view = shownAddView(poster);
        view.textField.setText("Комментарий пользователя");
        CommentAddView.postComment(view);
        final CommentAddView user = view;
        // The button is enabled again once the post task is done, so the success toast has been
        // shown by then.
        AppHost.idleUntil(() -> server.postedComments().size() == 2 && user.postButton.isEnabled());
        // The user id is the one logIn stored.
        assertEquals("1001", server.postedComments().get(1).userId);
        assertEquals(text(CommentLibraryStrings.comment_add_added), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The form currently shown, which is hidden before the next one is made.
     */
    private CommentAddView shown;

    /** A fresh form (each has its own toast throttle); the previous one is hidden first. */
    private CommentAddView shownAddView(CommentPoster poster) throws Exception {
        if (shown != null) {
            shown.dispatchWindowVisibilityChanged(View.GONE);
        }
        // The code in force before this form; a guest form counts as ready only after the server
        // has replaced it.
        final String before = server.captchaCode("android_comment_add");
        CommentAddView view = new CommentAddView(context);
        view.setCaptchaManager(poster);
        view.setCommentsManager(manager);
        view.setAuthorizationManager(auth);
        view.setMaxLength(1000);
        view.setCommentParams(CommentAddView.createArguments(OBJECT, 0, "http://example/e/105"));
        // Becoming visible starts the form's work, and for a guest that includes the captcha
        // request the wait below watches on the server.
        view.dispatchWindowVisibilityChanged(View.VISIBLE);
        if (!auth.preferences.isAuthorized()) {
            // the server has issued a new code and the image task has ended (the poster is free again)
            AppHost.idleUntil(() -> server.captchaCode("android_comment_add") != null
                    && !server.captchaCode("android_comment_add").equals(before)
                    && view.findViewById(IdRes.captcha_progress).getVisibility() != View.VISIBLE);
        }
        // Drains any remaining queued work, so the form is idle when it is returned.
        AppHost.idle();
        shown = view;
        return view;
    }

    /**
     * A linear search of the server's comments for the test object, giving null when the id is
     * absent.
     */
    private ApiServer.StoredComment stored(long id) {
        for (ApiServer.StoredComment c : server.comments(OBJECT)) if (c.id == id) return c;
        return null;
    }

    /** Logs in on the server and stores the session as the app's login would. */
    private String logIn(String email, String password) throws Exception {
        // The login reply carries the token under auth.token.
        JSONObject reply = new JSONObject(get("/service/api/auth/public/1/login?email=" + email + "&password=" + password));
        String token = reply.getJSONObject("auth").getString("token");
        // Stores the fixed user id 1001 and status 0. commit writes synchronously, so forms shown
        // right after see the session.
        context.getSharedPreferences("authorization", 0).edit().putString("authUserId", "1001")
                .putString("authToken", token).putString("authLastEmail", email).putLong("authStatus", 0).commit();
        return token;
    }

    private String text(int id) {
        return context.getString(id);
    }

    /**
     * Only spaces are encoded, each as +, so the rest of the query must already be valid in a URL.
     * The \A delimiter reads the whole body at once, and an empty body gives an empty string.
     */
    private String get(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + pathAndQuery.replace(" ", URLEncoder.encode(" ", "UTF-8"))).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
