package ru.weltelor.android.afisha.ui;

import android.view.View;
import android.widget.AdapterView;

import ru.weltelor.android.afisha.view.FilterItem;

final class FilterSelectedListener implements AdapterView.OnItemSelectedListener {
    final EventsFragment fragment;

    private FilterSelectedListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    FilterSelectedListener(EventsFragment fragment, byte ignored) {
        this(fragment);
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        FilterItem item = this.fragment.filterAdapter.getFilterItem(position);
        // Category and genre filters exclude each other, and choosing one resets the other to 0.
        // Any other catItem changes neither but still reloads.
        if(item.catItem == 0) {
            this.fragment.categoryFilter.categoryId = item.value;
            this.fragment.categoryFilter.genreId = 0L;
        } else if(item.catItem == 1) {
            this.fragment.categoryFilter.categoryId = 0L;
            this.fragment.categoryFilter.genreId = item.value;
        }

        this.fragment.reload();
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // When nothing is selected, only the list is redrawn; the filter values are kept.
        this.fragment.filterAdapter.notifyDataSetInvalidated();
    }
}
