/*
 * Drives RangeTimePopup's static applyItem with RangeItem values and checks the resulting
 * filterParams, the customRange flag, the label and the listener calls. setUp builds the popup on
 * a themed application context and installs a listener that records each TimeFilterParams it gets,
 * so the tests can count notifications.
 */
package ru.weltelor.android.afisha.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.r29.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RangeTimePopupTest {
    private RangeTimePopup popup;
    /**
     * Holds every notified params object in call order; tests read it and clear it.
     */
    private final List<TimeFilterParams> notified = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        popup = new RangeTimePopup(context);
        // The listener field is set directly, and each notification appends the object it is
        // passed.
        popup.listener = new OnTimeFilterListener() {
            @Override
            public void onTimeFilterChanged(TimeFilterParams timeFilter) {
                notified.add(timeFilter);
            }
        };
    }

    @Test
    public void weekItemSetsOrClearsTheCustomRange() {
        // Type 3 with value 2 sets both period and startHour to 2 and marks the range as custom.
        RangeTimePopup.applyItem(popup, 3, new RangeItem("", "", 2));
        assertEquals(2, popup.filterParams.period);
        assertEquals(2, popup.filterParams.startHour);
        assertTrue(popup.customRange);

        // Value -1 under the same type clears the range back to period 0 and startHour 0.
        RangeTimePopup.applyItem(popup, 3, new RangeItem("", "", -1));
        assertEquals(0, popup.filterParams.period);
        assertEquals(0, popup.filterParams.startHour);
        assertEquals(2, notified.size());
        // The listener gets the popup's own params object, not a copy, so later changes show
        // through it.
        assertSame(popup.filterParams, notified.get(1));
    }

    @Test
    public void soonAndTodayResetTheRangeAndUnknownTypesChangeNothing() {
        RangeTimePopup.applyItem(popup, 3, new RangeItem("", "", 1));
        // Type 4 after a custom range sets period 3, resets startHour and customRange, and
        // switches the label to the range_soon string.
        RangeTimePopup.applyItem(popup, 4, new RangeItem("", "", 0));
        assertEquals(3, popup.filterParams.period);
        assertEquals(0, popup.filterParams.startHour);
        assertFalse(popup.customRange);
        assertEquals(popup.getLabel(), RuntimeEnvironment.getApplication().getString(R.string.range_soon));

        RangeTimePopup.applyItem(popup, 5, new RangeItem("", "", 0));
        // Type 5 sets period 1.
        assertEquals(1, popup.filterParams.period);

        notified.clear();
        // Type 9 is not handled: period stays 1 and the listener is not called, which the cleared
        // list staying empty shows.
        RangeTimePopup.applyItem(popup, 9, new RangeItem("", "", 0));
        assertEquals(1, popup.filterParams.period);
        assertTrue(notified.isEmpty());
    }

    @Test
    public void typesOneToThreeOpenANestedList() {
        // Only 1 and 3 are checked as opening a sub-list, while 4 and 5 are plain items.
        assertTrue(RangeTimePopup.hasSubItems(1));
        assertTrue(RangeTimePopup.hasSubItems(3));
        assertFalse(RangeTimePopup.hasSubItems(4));
        assertFalse(RangeTimePopup.hasSubItems(5));
    }
}
