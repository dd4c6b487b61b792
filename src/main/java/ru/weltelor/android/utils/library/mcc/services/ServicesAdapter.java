/*
 * Supplies one view per ServiceItem from the list that ServicesFragment passes in. Each row is
 * inflated from services_item once and then reused through a ViewHolder kept as the view's tag, so
 * only the title and icon are rebound for each position.
 */
package ru.weltelor.android.utils.library.mcc.services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.weltelor.android.utils.library.LayoutIds;
import ru.weltelor.android.utils.library.ViewIds;
import ru.weltelor.android.utils.library.mcc.api.info.ServiceItem;

/**
 * General service adapter.
 */
public final class ServicesAdapter extends BaseAdapter {
    final ServicesFragment fragment;
    protected LayoutInflater inflater;
    /**
     * Raw List: every element must be a ServiceItem, or getService and getView fail with a
     * ClassCastException.
     */
    protected List items;

    /**
     * Constructor for ServicesAdapter.
     *
     * @param fragment  service fragment.
     * @param context   general context.
     * @param webItems  service items to show.
     */
    public ServicesAdapter(final ServicesFragment fragment, final Context context, final List webItems) {
        this.fragment = fragment;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = webItems;
    }

    public final ServiceItem getService(final int position) {
        return (ServiceItem) items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return getService(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids are stable only while the list is not reordered.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so the layout's root layout parameters are not applied
            // from the grid.
            view = inflater.inflate(LayoutIds.services_item, null);

            holder = new ViewHolder(this, (byte) 0);

            holder.title = (TextView) view.findViewById(ViewIds.text);
            holder.icon = (ImageView) view.findViewById(ViewIds.icon);

            // Storing the holder on the view lets the else branch recover it when the grid hands
            // this view back for reuse.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ServiceItem item = (ServiceItem) items.get(position);

        holder.title.setText(item.getTitle());
        // The icon comes from a resource id, so getIconRes must return a valid drawable id.
        holder.icon.setImageResource(item.getIconRes());

        return view;
    }
}
