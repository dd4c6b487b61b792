package ru.weltelor.android.afisha.ui;

import android.view.View;
import android.widget.AdapterView;

import ru.weltelor.android.afisha.view.SectionItem;

final class FilterSelectedListener implements AdapterView.OnItemSelectedListener {
    final EventListFragment fragment;

    FilterSelectedListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        SectionItem item = this.fragment.sectionAdapter.getSection(position);
        // Type and group filters exclude each other, and choosing one resets the other to 0.
        // Any other kind changes neither but still reloads.
        if(item.kind == 0) {
            this.fragment.contentFilter.typeId = item.id;
            this.fragment.contentFilter.venueId = 0L;
        } else if(item.kind == 1) {
            this.fragment.contentFilter.typeId = 0L;
            this.fragment.contentFilter.venueId = item.id;
        }

        this.fragment.loadEvents();
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // When nothing is selected, only the list is redrawn; the filter values are kept.
        this.fragment.sectionAdapter.notifyDataSetInvalidated();
    }
}
