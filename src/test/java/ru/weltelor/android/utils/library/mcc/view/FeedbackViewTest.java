/*
 * Exercises FeedbackView together with MccManager and the local server. A photo picked through
 * PhotoPicker is added to the view's gallery and uploaded. The upload's key then travels with the
 * submitted form through a FeedbackListener that calls sendFeedback. One observer records both
 * upload and feedback events into a shared list in arrival order, which is why the test reads
 * index 0 as the upload and index 1 as the feedback. The second test keeps everything local:
 * invalid fields or a failing gallery check stop submit() before the listener is called.
 */
package ru.weltelor.android.utils.library.mcc.view;

import android.app.Activity;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import localserver.ApiServer;
import ru.weltelor.android.afisha.AppHost;
import ru.weltelor.android.utils.library.StringIds;
import ru.weltelor.android.utils.library.ViewIds;
import ru.weltelor.android.utils.library.mcc.api.error.ApiError;
import ru.weltelor.android.utils.library.mcc.config.ConfigPreferences;
import ru.weltelor.android.utils.library.mcc.config.FeedbackEvent;
import ru.weltelor.android.utils.library.mcc.config.FileUploadEvent;
import ru.weltelor.android.utils.library.mcc.config.MccManager;
import ru.weltelor.android.utils.library.photo.PathListener;
import ru.weltelor.android.utils.library.photo.PhotoPicker;
import ru.weltelor.android.utils.library.photo.PhotoPickerTest.PathItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The feedback form with its gallery: a picked file is shown and uploaded, the form goes to the
 * local server with the uploaded file's key; bad input stops at the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedbackViewTest {

    private ApiServer server;
    private Activity activity;
    private FeedbackView view;
    private MccManager mcc;
    /**
     * Filled from the observer callbacks by arrival order; indexes are meaningful only because the
     * upload is awaited before the form is sent.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Holds what the listener received when submit() passes, without any network call.
     */
    private final List<ApiError> posted = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme wrapper is needed because design-library TextInputLayout fields
        // inflate only under an AppCompat theme.
        view = new FeedbackView(new ContextThemeWrapper(activity,
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light));
        // Attaching the view to the activity gives it a window, so the field and gallery views
        // behave as on screen.
        activity.setContentView(view);
        mcc = new MccManager(new ConfigPreferences(activity, "mcc", 1), null);
        // One observer serves both observables, so upload and feedback events share a single
        // ordered list.
        Observer recorder = new Observer() {
            @Override
            public void update(Observable o, Object data) {
                events.add(data);
            }
        };
        mcc.getFileUploadObservable().addObserver(recorder);
        mcc.getFeedbackObservable().addObserver(recorder);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void pickedPhotoIsShownUploadedAndSentWithTheForm() throws Exception {
        final String session = "session-1";
        final PhotoPicker picker = new PhotoPicker(activity, "test");
        // The listener does what the app wiring would do: show the path in the gallery, then
        // upload the same file under the session id.
        picker.pathListener = new PathListener() {
            @Override
            public void onPathSelected(String path) {
                view.getGallery().addItem(new PathItem(path));
                mcc.uploadFile(1, session, new File(path), null, null);
            }

            @Override
            public void onUriSelected(Uri uri) {
                picker.getPathFromUri(uri);
            }
        };
        // The file has 4 bytes so the server-side byte count can be compared exactly.
        File file = new File(activity.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();

        // Calling the listener directly stands in for the picker's activity result. A file URI
        // resolves to a path at once, so the gallery count can be checked before any waiting.
        picker.pathListener.onUriSelected(Uri.fromFile(file));
        assertEquals(1, view.getGallery().getItemCount());
        // The upload runs asynchronously; the first event is the upload result.
        AppHost.idleUntil(() -> events.size() == 1);
        FileUploadEvent uploaded = (FileUploadEvent) events.get(0);
        assertEquals(0, uploaded.resultCode);
        assertEquals(file.getPath(), uploaded.path);
        assertEquals(1, server.uploadedFiles().size());
        // The key reported to the app equals the key the server stored, so it can be sent back in
        // the form.
        assertEquals(uploaded.fileInfo.key, server.uploadedFiles().get(0).key);
        assertEquals(4, server.uploadedFiles().get(0).bytes.length);

        // The listener fills in platform, session and file ids that the view itself does not know,
        // then sends through the manager.
        view.setPostFeedbackExecutor(new FeedbackListener() {
            @Override
            public void postFeedback(ApiError feedback) {
                feedback.platform = 1;
                feedback.sessionId = session;
                feedback.fileIds = new String[]{((FileUploadEvent) events.get(0)).fileInfo.key};
                mcc.sendFeedback(feedback);
            }
        });
        view.getName().setText("Анна");
        view.getEmail().setText("anna@example.org");
        view.getDescription().setText("Не открывается расписание");
        // submit() returns true when the fields pass and the listener was called; sending happens
        // afterwards.
        assertTrue(view.submit());
        AppHost.idleUntil(() -> events.size() == 2);
        assertEquals(0, ((FeedbackEvent) events.get(1)).resultCode);
        Map<String, List<String>> form = server.feedbackForms().get(0);
        assertEquals("Анна", form.get("author").get(0));
        // The session id from the upload is sent as uploader_uuid, and the file key is sent under
        // the bracketed array name, tying the form to the upload.
        assertEquals(session, form.get("uploader_uuid").get(0));
        assertEquals(uploaded.fileInfo.key, form.get("uploader_sorting[]").get(0));
        // The phone field was never filled, and the form then has no phone field at all, not an
        // empty one.
        assertNull(form.get("phone"));
    }

    @Test
    public void badInputStopsAtTheForm() {
        // Records the built ApiError instead of sending it, so only the view's own checks are
        // tested.
        view.setPostFeedbackExecutor(new FeedbackListener() {
            @Override
            public void postFeedback(ApiError feedback) {
                posted.add(feedback);
            }
        });
        TextInputLayout nameInput = (TextInputLayout) view.findViewById(ViewIds.field_name_input);
        TextInputLayout emailInput = (TextInputLayout) view.findViewById(ViewIds.field_email_input);
        TextInputLayout descriptionInput = (TextInputLayout) view.findViewById(ViewIds.field_description_input);

        // Only the email is filled, and wrongly, so all three fields fail at once; the name and
        // description report the empty-field text.
        view.getEmail().setText("not an email");
        assertTrue(!view.submit());
        assertEquals(activity.getString(StringIds.empty_field), String.valueOf(nameInput.getError()));
        assertEquals(activity.getString(StringIds.email_incorrect_format), String.valueOf(emailInput.getError()));
        assertEquals(activity.getString(StringIds.empty_field), String.valueOf(descriptionInput.getError()));
        // typing clears the field's error
        view.getName().setText("Анна");
        // Typing into one field clears only that field's error.
        assertNull(nameInput.getError());

        // a valid form still waits for the gallery's check
        view.getEmail().setText("");
        // An empty email is accepted, as the later submit shows, so only name and description are
        // required.
        view.getDescription().setText("Текст");
        // The gallery validator runs only after the fields pass; its title becomes the gallery
        // message.
        view.setGalleryValidator(new FeedbackItem() {
            @Override
            public boolean isValid() {
                return false;
            }

            @Override
            public String getTitle() {
                return "Добавьте фото";
            }
        });
        assertTrue(!view.submit());
        assertEquals(View.VISIBLE, view.getGalleryMessage().getVisibility());
        assertEquals("Добавьте фото", view.getGalleryMessage().getText().toString());
        // A failing gallery check keeps the listener from being called.
        assertEquals(0, posted.size());

        // With no validator the gallery is not checked, and the form goes through.
        view.setGalleryValidator(null);
        assertTrue(view.submit());
        assertEquals(1, posted.size());
        assertEquals("Анна", posted.get(0).author);
        // The empty email is passed on as an empty string, not null.
        assertEquals("", posted.get(0).email);
    }
}
