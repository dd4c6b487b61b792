/*
 * Holder for a calendar event row. It finds the list_item view once, then the title, location,
 * time and description text views inside it, so the layout must nest all four under list_item.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ru.weltelor.android.afisha.r29.R;

public final class EventViewHolder3 extends RecyclerView.ViewHolder {
    View listItem;
    TextView title;
    TextView location;
    TextView time;
    TextView description;

    public EventViewHolder3(View itemView2) {
        super(itemView2);
        listItem = itemView2.findViewById(R.id.list_item);
        title = (TextView) listItem.findViewById(R.id.title);
        location = (TextView) listItem.findViewById(R.id.location);
        time = (TextView) listItem.findViewById(R.id.time);
        description = (TextView) listItem.findViewById(R.id.description);
    }
}
