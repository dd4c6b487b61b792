/*
 * Sends real requests through ApiClient to the local ApiServer and checks both the parsed replies
 * and the typed exceptions each service's validator raises. setUp starts the server, builds the
 * HTTP client with a cookie manager and wraps it in an ApiClient with a VersionChecker.
 * withValidator derives an ApiRequest for the comments, auth and MCC services, each with its own
 * validator. Each test makes all its calls through one request, and tearDown stops the server so
 * the next test starts from seeded data.
 */
package ru.weltelor.android.utils.library.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.CookiePolicy;

import localserver.ApiServer;
import ru.weltelor.android.afisha.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.VersionChecker;
import ru.weltelor.android.afisha.api.common.request.TypesRequest;
import ru.weltelor.android.afisha.api.common.response.ResponseEventTypes;
import ru.weltelor.android.afisha.api.events.requests.EventRequest;
import ru.weltelor.android.afisha.api.events.response.ResponseEvent;
import ru.weltelor.android.comments.library.api.CommentsException;
import ru.weltelor.android.comments.library.api.CommentsResponseChecker;
import ru.weltelor.android.comments.library.api.CommentsStatusCode;
import ru.weltelor.android.comments.library.api.request.CommentListRequest;
import ru.weltelor.android.comments.library.api.request.CommentVoteRequest;
import ru.weltelor.android.comments.library.api.response.ResponseCommentList;
import ru.weltelor.android.comments.library.api.response.ResponseVoteComment;
import ru.weltelor.android.utils.library.api.response.SimpleResponse;
import ru.weltelor.android.utils.library.authorization.api.AuthException;
import ru.weltelor.android.utils.library.authorization.api.request.InfoRequest;
import ru.weltelor.android.utils.library.authorization.api.request.LoginRequest;
import ru.weltelor.android.utils.library.authorization.api.response.ResponseAuth;
import ru.weltelor.android.utils.library.authorization.api.response.ResponseProfile;
import ru.weltelor.android.utils.library.authorization.storage.AuthResultValidator;
import ru.weltelor.android.utils.library.mcc.api.ResultCode;
import ru.weltelor.android.utils.library.mcc.api.error.ApiError;
import ru.weltelor.android.utils.library.mcc.api.error.request.AddFeedbackRequest;
import ru.weltelor.android.utils.library.mcc.api.file.request.DeleteFileRequest;
import ru.weltelor.android.utils.library.mcc.api.info.request.ServicesRequest;
import ru.weltelor.android.utils.library.mcc.api.info.response.ResponseServices;
import ru.weltelor.android.utils.library.mcc.config.ResponseValidator;

/**
 * Requests sent through the client as App builds it, against the local server: one good reply
 * and one error reply per validator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientServerTest {
	private ApiServer server;
	private ApiClient api;

	@Before
	public void setUp() {
		server = AppHost.startServer();
		// The client from createClient gets a cookie manager that accepts cookies only from the
		// server that set them, before ApiClient wraps it.
		com.b.a.ad client = HttpClientFactory.createClient();
		HttpClientFactory.installCookieManager(client, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
		api = new ApiClient(client, new VersionChecker(), "Test/1.0");
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void afishaRepliesAreParsedAndStatusBecomesStatusException() throws Exception {
		// Version tag 2 is the one VersionChecker accepts, as the last test shows by trying 1.
		ResponseEventTypes types = api.execute(new TypesRequest("2", "t"), ResponseEventTypes.class);
		assertEquals(0, types.resultCode);
		assertFalse(types.types.isEmpty());

		ResponseEvent event = api.execute(new EventRequest(101, "2", "t"), ResponseEvent.class);
		assertEquals(101, event.event.id);

		try {
			// Id 999999 does not exist on the server, so the reply carries an error status instead
			// of an event.
			api.execute(new EventRequest(999999, "2", "t"), ResponseEvent.class);
			fail();
		} catch (Exception e) {
			// the validator rethrows its checked exception undeclared
			assertEquals(6, ((StatusException) e).status);
		}
	}

	@Test
	public void commentsListAndVoteError() throws Exception {
		// Comment replies are checked by CommentsResponseChecker, which turns error statuses into
		// CommentsException.
		ApiRequest comments = api.withValidator(new CommentsResponseChecker());
		// Asks for page 1, 20 per page, of the seeded event 101 comments.
		ResponseCommentList list = comments.execute(
				new CommentListRequest("2", "afisha_event_101", 20, 1, null, "t"), ResponseCommentList.class);
		assertNotNull(list.list);
		assertFalse(list.list.rootComments.isEmpty());

		try {
			// A vote with a null token is refused with NOT_AUTHORIZED.
			comments.execute(new CommentVoteRequest("afisha_event_101", 1, 1, null, "2", "t"),
					ResponseVoteComment.class);
			fail();
		} catch (Exception e) {
			assertEquals(CommentsStatusCode.NOT_AUTHORIZED, ((CommentsException) e).status);
		}
	}

	@Test
	public void loginThenProfileAndAuthError() throws Exception {
		ApiRequest auth = api.withValidator(new AuthResultValidator());
		ResponseAuth login = auth.execute(new LoginRequest("anna@example.org", "anna2024", 1, "t"), ResponseAuth.class);
		assertEquals(0, login.auth.status);
		assertEquals("1001", login.auth.userId);
		// wrong password: envelope OK, login status in the payload
		ResponseAuth wrong = auth.execute(new LoginRequest("anna@example.org", "x", 1, "t"), ResponseAuth.class);
		// A wrong password does not throw: the envelope is OK and status 4 sits in the payload, so
		// callers must check it there.
		assertEquals(4, wrong.auth.status);

		// The profile call uses the token from the successful login.
		ResponseProfile profile = auth.execute(new InfoRequest(login.auth.token, "t"), ResponseProfile.class);
		assertEquals(1001, profile.info.userId);

		try {
			// An unknown token makes AuthResultValidator throw an AuthException with UNKNOWN.
			auth.execute(new InfoRequest("nobody", "t"), ResponseProfile.class);
			fail();
		} catch (AuthException e) {
			assertEquals(ru.weltelor.android.utils.library.authorization.api.ResultCode.UNKNOWN, e.status);
		}
	}

	@Test
	public void mccGetAndPostFormsAndStatusError() throws Exception {
		ApiRequest mcc = api.withValidator(new ResponseValidator());
		ResponseServices services = mcc.execute(new ServicesRequest("1", 1, "t"), ResponseServices.class);
		// The counts match the services and applications the server seeds.
		assertEquals(3, services.services.getServices().size());
		assertEquals(2, services.services.getApplications().size());

		// a form request goes as a POST body
		ApiError feedback = new ApiError();
		feedback.platform = 1;
		feedback.author = "Иван";
		feedback.email = "ivan@example.org";
		feedback.description = "Текст отзыва";
		// The reply is parsed only as a SimpleResponse, and the server records the form fields,
		// which are read back below.
		mcc.execute(new AddFeedbackRequest("1", feedback, "t"), SimpleResponse.class);
		assertEquals("Иван", server.feedbackForms().get(0).get("author").get(0));
		// feedbackForms keeps each field's values as a list, so get(0) takes the first.
		assertEquals("0", server.feedbackForms().get(0).get("is_auth").get(0));

		try {
			// Deleting with an unknown key fails with FILE_NOT_FOUND, the constant StatusCodesTest
			// maps from -1.
			mcc.execute(new DeleteFileRequest("1", "nokey", "uuid", "t"), SimpleResponse.class);
			fail();
		} catch (ru.weltelor.android.utils.library.mcc.config.StatusException e) {
			assertEquals(ResultCode.FILE_NOT_FOUND, e.response);
		}
	}

	@Test
	public void versionTagOtherThanTwoIsRejected() throws Exception {
		try {
			// With tag 1 the reply reports version 1, which VersionChecker rejects with a message
			// naming it.
			api.execute(new TypesRequest("1", "t"), ResponseEventTypes.class);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Version response is 1"));
		}
	}
}
