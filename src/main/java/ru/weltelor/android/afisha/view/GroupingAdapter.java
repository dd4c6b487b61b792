/*
 * Base RecyclerView adapter that buckets newItems by the subclass's group key and keeps from items
 * only those whose item key names a bucket. regroup publishes the result into groups and
 * filteredItems; it needs both items and newItems assigned first, and otherwise leaves every field
 * as it was.
 */
package ru.weltelor.android.afisha.view;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class GroupingAdapter extends RecyclerView.Adapter {
    public ArrayList filteredItems;
    public LongSparseArray groups;
    public List items;
    public List newItems;

    public GroupingAdapter() {
        super();
    }

    public abstract long getGroupKey(Object item);

    public abstract long getItemKey(Object item);

    // Groups newItems by key and keeps only those items whose key has a group.
    public void regroup() {
        if(this.items != null && this.newItems != null) {
            LongSparseArray grouped = new LongSparseArray(this.items.size());
            int newCount = this.newItems.size();
            Set groupKeys = new HashSet(this.items.size());
            int index;
            // Each item joins the list for its group key, which is created on the first hit, so
            // items keep their newItems order; e.g. a(g1), b(g2), c(g1) gives g1=[a,c] and g2=[b].
            for(index = 0; index < newCount; ++index) {
                Object item = this.newItems.get(index);
                long key = this.getGroupKey(item);
                if(grouped.indexOfKey(key) < 0) {
                    grouped.put(key, new ArrayList());
                    groupKeys.add(key);
                }

                ((List)grouped.get(key)).add(item);
            }

            this.groups = grouped;
            ArrayList filtered = new ArrayList();
            int itemCount = this.items.size();
            // Continuing the example, items x with key g1 and y with key g3 yield filteredItems
            // [x].
            for(index = 0; index < itemCount; ++index) {
                Object item = this.items.get(index);
                long key = this.getItemKey(item);
                if(groupKeys.contains(key)) {
                    filtered.add(item);
                    continue;
                }

                grouped.remove(key);
            }

            this.filteredItems = filtered;
        }
    }
}
