package ru.weltelor.android.afisha;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.r29.R;

/**
 * Adapts a list of items of any type to popup rows, using a LabelProvider to turn each item into
 * text. Each row is inflated from one layout resource and reused whenever the list hands back a
 * recycled view.
 */
final class PopupItemAdapter<T> extends BaseAdapter {
    final PlanEvent event;
    /**
     * The constructor replaces this with the caller's list, kept as given; data must not be null,
     * since getCount reads its size.
     */
    private List<T> items = new ArrayList<>();
    private LabelProvider labelProvider;
    private int layoutResId;

    public PopupItemAdapter(PlanEvent cx, List<T> data, LabelProvider formatter, @LayoutRes int resource) {
        this.event = cx;
        this.labelProvider = formatter;
        this.items = data;
        this.layoutResId = resource;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they change whenever items shift.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled; attachToRoot false leaves attaching the
        // view to the list.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.event);
            int i = this.layoutResId;
            convertView = inflater.inflate(i, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text1)).setText(this.labelProvider.format(this.items.get(position)));
        return convertView;
    }
}
