/*
 * Checks EmptyView's states through its progress bar, message and button children. setMode
 * switches between the loading and empty presets and ignores modes it does not know.
 * showMessageWithButton and showLoading set the message and button directly, and a later state
 * removes the button's click listener.
 */
package ru.weltelor.android.utils.library.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import ru.weltelor.android.utils.library.StringIds;
import ru.weltelor.android.utils.library.ViewIds;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmptyViewTest {

    /**
     * The children are looked up once in setUp; the states only toggle their visibility and text.
     */
    private EmptyView view;
    private ProgressBar progress;
    private TextView message;
    private Button button;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new EmptyView(activity);
        progress = (ProgressBar) view.findViewById(ViewIds.progress);
        message = (TextView) view.findViewById(ViewIds.message);
        button = (Button) view.findViewById(ViewIds.button);
    }

    @Test
    public void startsWithEmptyMessageAndModesSwitchStates() {
        // A fresh view already shows the empty text, with progress and button hidden.
        String empty = view.getResources().getString(StringIds.empty);
        assertEquals(empty, message.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        // Mode 2 shows progress and replaces the message with the loading text.
        view.setMode(2);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(view.getResources().getString(StringIds.loading), message.getText().toString());

        // unknown modes keep the current state
        view.setMode(3);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Mode 1 hides the progress bar again and restores the empty text.
        view.setMode(1);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(empty, message.getText().toString());
    }

    @Test
    public void errorStateShowsButtonAndLaterStatesDropItsListener() {
        final AtomicInteger clicks = new AtomicInteger();
        view.showMessageWithButton("Ошибка", "Повторить", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.incrementAndGet();
            }
        });
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Повторить", button.getText().toString());
        // The click reaches the given listener exactly once.
        button.performClick();
        assertEquals(1, clicks.get());

        // loading with an empty message hides both the message and the button
        view.showLoading("");
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
        // Clicking after showLoading still counts 1, so the old listener no longer receives
        // clicks.
        button.performClick();
        assertEquals(1, clicks.get());
    }
}
