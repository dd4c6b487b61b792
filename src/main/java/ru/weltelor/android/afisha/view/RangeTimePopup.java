/*
 * A dropdown that picks a time filter through nested lists in one ListPopupWindow. The root list
 * (tab 0) offers period, day, week, today and soon, and tabs 1 to 3 list periods, days and week
 * offsets. applyItem writes a pick into filterParams and notifies the listener, and getLabel turns
 * filterParams back into text. In filterParams, weekday holds the period value, endHour the day,
 * startHour the week offset, and period the mode (0 all, 1 today, 2 composed, 3 soon).
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.r29.R;

public class RangeTimePopup extends ListPopupWindow {

    public TimeFilterParams filterParams;
    public OnTimeFilterListener listener;
    private Context context;
    private RangeFormatter dateFormatter;
    RangeAdapter listAdapter;
    /**
     * Index of the list last loaded by showAt; 0 is the root list.
     */
    int currentTab = 0;
    /**
     * Set by a week pick and cleared by today or soon; while true, a day pick keeps period at 2
     * even if every value is 0.
     */
    boolean customRange = false;

    private static SparseIntArray periodNames = new PeriodNames();

    private static SparseIntArray dayNames = new DayNames();

    static SparseIntArray weekNames = new WeekNames();

    public RangeTimePopup(Context context) {
        this(context, null);
    }

    public RangeTimePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        filterParams = new TimeFilterParams();
        dateFormatter = new RangeFormatter(this, this.context);
        listAdapter = new RangeAdapter(this, this.context);
        // The root list is built here from the fresh filterParams; showAt rebuilds it each time
        // the popup opens.
        listAdapter.items = buildRangeItems();
        setModal(true);
        setAdapter(listAdapter);
        setContentWidth(this.context.getResources().getDimensionPixelSize(R.dimen.time_filter_popup_width));
        setOnItemClickListener(new RangeItemClickListener(this));
    }

    // применяет выбранный пункт к параметрам фильтра
    static void applyItem(RangeTimePopup popup, int type, RangeItem item) {
        boolean changed = false;
        switch (type) {
            case 1 : {
                popup.filterParams.weekday = item.value;
                popup.filterParams.period = 2;
                changed = true;
                break;
            }
            // Day pick. With week offset 0, a day earlier than today belongs to next week, so
            // startHour is raised to 1: if currentWeekday() returns 4 and day 2 is picked,
            // startHour becomes 1. Period falls back to 0 only when day, offset and period value
            // are all 0 and no week was chosen.
            case 2 : {
                popup.filterParams.endHour = item.value;
                if (popup.filterParams.startHour == 0 && popup.filterParams.endHour != 0
                        && popup.filterParams.endHour < TimeFilterParams.currentWeekday()) {
                    popup.filterParams.startHour = popup.filterParams.startHour + 1;
                }
                popup.filterParams.period = (popup.filterParams.endHour == 0 && !popup.customRange
                        && popup.filterParams.startHour == 0 && popup.filterParams.weekday == 0) ? 0 : 2;
                changed = true;
                break;
            }
            // Week pick: -1 (week_all) clears to period 0, and any other offset selects it with
            // period 2; day and period values are reset either way.
            case 3 : {
                popup.filterParams.period = item.value == -1 ? 0 : 2;
                popup.filterParams.startHour = item.value == -1 ? 0 : item.value;
                popup.filterParams.endHour = 0;
                popup.filterParams.weekday = 0;
                popup.customRange = true;
                changed = true;
                break;
            }
            // Soon here and today in case 5 both clear every other value and customRange.
            case 4 : {
                popup.filterParams.period = 3;
                popup.filterParams.startHour = 0;
                popup.filterParams.endHour = 0;
                popup.filterParams.weekday = 0;
                popup.customRange = false;
                changed = true;
                break;
            }
            case 5 : {
                popup.filterParams.period = 1;
                popup.filterParams.startHour = 0;
                popup.filterParams.endHour = 0;
                popup.filterParams.weekday = 0;
                popup.customRange = false;
                changed = true;
                break;
            }
        }
        // Types 1 to 5 count as a change; any other type leaves filterParams alone and sends
        // nothing.
        if (changed && popup.listener != null) {
            popup.listener.onTimeFilterChanged(popup.filterParams);
        }
    }

    // пункты, открывающие вложенный список
    static boolean hasSubItems(int type) {
        // Types 1 to 3 are the root entries that have lists of their own, tabs 1 to 3 of
        // loadItems.
        return type == 1 || type == 2 || type == 3;
    }

    /**
     * Replaces the adapter's items with the list for tab and shows the popup; an unknown tab gives
     * an empty list, so nothing changes and nothing is shown.
     */
    final void loadItems(int tab) {
        List rangeItems = new ArrayList(); // [RangeItem]
        switch (tab) {
            case 0 : {
                rangeItems = buildRangeItems();
                break;
            }
            case 1 : {
                rangeItems = new ArrayList();
                Resources resources = context.getResources();
                // Values 0 to 4 are what case 1 of applyItem stores in weekday and what
                // periodNames is indexed by.
                rangeItems.add(new RangeItem(resources.getString(R.string.period_all), "", 0));
                rangeItems.add(new RangeItem(resources.getString(R.string.period_night), "", 1));
                rangeItems.add(new RangeItem(resources.getString(R.string.period_morning), "", 2));
                rangeItems.add(new RangeItem(resources.getString(R.string.period_day), "", 3));
                rangeItems.add(new RangeItem(resources.getString(R.string.period_evening), "", 4));
                break;
            }
            case 2 : {
                rangeItems = buildDayItems();
                break;
            }
            case 3 : {
                rangeItems = buildWeekItems();
                break;
            }
        }
        if (rangeItems.size() != 0) {
            listAdapter.items = rangeItems;
            listAdapter.notifyDataSetChanged();
            show();
        }
    }

    /**
     * Root entries carry their type as value; the period entry appears only when period is 2, and
     * the day and week entries show the current choice as subtitle.
     */
    private List buildRangeItems() {
        List rangeItems = new ArrayList(); // [RangeItem]

        Resources resources = context.getResources();

        // сложный период
        if (filterParams.period == 2) {
            RangeFormatter dateFormatter = this.dateFormatter;
            rangeItems.add(new RangeItem(
                    resources.getString(R.string.range_period),
                    dateFormatter.resources.getString(periodNames.get(dateFormatter.popup.filterParams.weekday)),
                    1));
        }
        // день
        rangeItems.add(new RangeItem(
                resources.getString(R.string.range_day),
                this.dateFormatter.formatSelectedRange(),
                2));
        // неделя
        rangeItems.add(new RangeItem(
                resources.getString(R.string.range_week),
                this.dateFormatter.formatSelectedWeek(),
                3));
        // сегодня
        rangeItems.add(new RangeItem(
                resources.getString(R.string.range_today),
                "",
                5));
        // скоро
        rangeItems.add(new RangeItem(
                resources.getString(R.string.range_soon),
                "",
                4));
        return rangeItems;
    }

    private List buildDayItems() {
        Resources resources = context.getResources();
        int dayStartHour = filterParams.startHour;
        List rangeItems = new ArrayList(); // [RangeItem]

        rangeItems.add(new RangeItem(resources.getString(R.string.day_all), "", 0));

        // заполнить недельный интервал относительно сегодняшнего дня
        int firstDayOfWeek = filterParams.startHour == 0 ?
                TimeFilterParams.currentWeekday() : 1;
        // Example: with offset 0 and currentWeekday() returning 4, days 4 to 7 come first with
        // offset 0, then, unless period is 2, days 1 to 3 with offset 1; with any other offset all
        // seven days use it.
        for (int i = firstDayOfWeek; i <= 7; ++i) {
            rangeItems.add(new RangeItem(
                    resources.getString(dayNames.get(i)),
                    dateFormatter.formatRangeTitle(dayStartHour, i),
                    i));
        }
        if (filterParams.period != 2) {
            // дни следующей недели до сегодняшнего дня
            for (int i = 1; i < firstDayOfWeek; ++i) {
                rangeItems.add(new RangeItem(
                        resources.getString(dayNames.get(i)),
                        dateFormatter.formatRangeTitle(dayStartHour + 1, i),
                        i));
            }
        }
        return rangeItems;
    }

    private List buildWeekItems() {
        List rangeItems = new ArrayList(); // [RangeItem]
        rangeItems.add(new RangeItem(
                context.getResources().getString(R.string.week_all),
                "",
                -1));
        // Five week entries with offsets 0 to 4, titled by formatWeekTitle; -1 above stands for
        // all weeks.
        for (int i = 0; i < 5; ++i) {
            rangeItems.add(new RangeItem(
                    dateFormatter.formatWeekTitle(i),
                    "",
                    i));
        }
        return rangeItems;
    }

    /**
     * Period 2 starts from the week text when no day is set, else the day range text, then appends
     * the lower-cased day and period names when set. For example, endHour 3 and weekday 2 give
     * "<range>, <day 3 name>, <period 2 name>". Unknown periods give an empty string.
     */
    public final String getLabel() {
        String label = "";
        switch (filterParams.period) {
            case 0:
                label = context.getString(R.string.range_all);
                break;

            case 1:
                label = context.getString(R.string.range_today);
                break;

            case 2:
                label =  (filterParams.endHour == 0) ?
                        dateFormatter.formatSelectedWeek() :
                        dateFormatter.formatSelectedRange();
                 if (filterParams.endHour != 0) {
                     label += ", " + context.getString(dayNames.get(filterParams.endHour)).toLowerCase();
                 }
                 if (filterParams.weekday != 0) {
                     label += ", " + context.getString(periodNames.get(filterParams.weekday)).toLowerCase();
                 }
                 break;

            case 3:
                label = context.getString(R.string.range_soon);
                break;
        }
        return label;
    }

    /**
     * Opens the popup over the anchor at the root list, rebuilt so its subtitles reflect the
     * current filterParams.
     */
    public final void showAt(View anchorView) {
        setAnchorView(anchorView);

        final Rect backgroundRect = new Rect();
        getBackground().getPadding(backgroundRect);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.popup_window_margin);

        // Lifts the popup by the anchor height and the background's top padding, less margin, so
        // its visible top sits margin below the anchor's top.
        setVerticalOffset(margin - anchorView.getHeight() - backgroundRect.top);
        // Puts the visible right edge margin inside the anchor's right edge; anchor 100, width
        // 300, margin 8, right padding 4 give -204.
        setHorizontalOffset(anchorView.getWidth() - getWidth() - margin + backgroundRect.right);

        currentTab = 0;
        loadItems(currentTab);
    }

    /**
     * Keeps the given object itself and notifies the listener; the lists are not rebuilt until the
     * next showAt or loadItems.
     */
    public final void setFilterParams(TimeFilterParams filterParams) {
        this.filterParams = filterParams;
        if (listener != null) {
            listener.onTimeFilterChanged(filterParams);
        }
    }
}
