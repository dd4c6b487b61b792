/*
 * List adapter over EventSummary items for the plan screen, rendering each as two lines: a
 * calendar name above its account name. Rows are inflated from PlanEvent's context, and a supplied
 * convert view is reused.
 */
package ru.weltelor.android.afisha;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.events.EventSummary;
import ru.weltelor.android.afisha.r29.R;

final class PlanEventAdapter extends BaseAdapter {
    final PlanEvent event;
    /**
     * The initial empty list is replaced by the constructor argument, which is stored as is and
     * not copied. Every element must be an EventSummary, or the casts in getEvent and getView
     * throw ClassCastException.
     */
    private List items = new ArrayList<>();

    public PlanEventAdapter(PlanEvent planEvent, List list) {
        super();
        event = planEvent;
        items = list;
    }

    public final EventSummary getEvent(int position) {
        return (EventSummary) items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getEvent(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they only hold for the current list contents.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        if (convertView == null) {
            // Inflated with attachToRoot false because the parent attaches the returned row
            // itself.
            view = LayoutInflater.from(event).
                    inflate(R.layout.two_line_list_item, parent, false);
        } else {
            view = convertView;
        }

        EventSummary de = (EventSummary) items.get(position);
        TextView textView = (TextView) view.findViewById(R.id.text1);

        // Set calendar name, falling back to the default label when it is missing or repeats the second line.
        if (de.name == null || de.name.equals(de.accountName)) {
            // For example, name "Home" with account "Home" shows the default label above "Home",
            // so the same text does not appear twice. Name "Home" with account "Personal" shows
            // "Home" above "Personal".
            textView.setText(event.getString(R.string.plan_default_calendar));
        } else {
            textView.setText(de.name);
        }
        ((TextView) view.findViewById(R.id.text2)).setText(de.accountName);

        return view;
    }
}
