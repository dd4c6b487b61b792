/*
 * List adapter for the gallery grid. Positions list the regular items first, then only those
 * footer items whose enabled flag is set. Items whose getViewType() is -1 get view type 0 and an
 * adding cell; all others get view type 1 and an item cell carrying remove, drag and progress
 * hooks. Removals and moves change the items list and then call the observer, whose base methods
 * call notifyDataSetChanged. progressByKey holds progress per item key, and progressViews records
 * which cell currently shows that key's progress.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weltelor.android.utils.library.Styleables;

public final class GalleryAdapter extends BaseAdapter implements ChangeListener, RemoveListener {
    /**
     * Style resources applied only when a new cell is created; recycled cells keep their first
     * styling.
     */
    int itemStyleAttr;
    int addingStyleAttr;
    View.OnDragListener dragListener;
    View.OnLongClickListener longClickListener;
    /**
     * Maps an item key to the cell currently showing that key's progress.
     */
    public Map progressViews;
    /**
     * Maps an item key to its progress; getView casts each value to Integer.
     */
    public Map progressByKey;
    List items;
    List footerItems;
    private Context context;
    private boolean dragEnabled = false;
    /**
     * Both mutators skip the observer when it is null.
     */
    GalleryAdapterObserver observer;

    public GalleryAdapter (Context context, boolean dragEnabled) {
        this.context = context;
        items = new ArrayList();
        footerItems = new ArrayList();
        progressByKey = new HashMap();
        progressViews = new HashMap();
        observer = new GalleryAdapterObserver();
        this.dragEnabled = dragEnabled;
    }

    /**
     * Example: with 3 regular items and footers [A disabled, B enabled, C enabled], position 3
     * returns B, 4 returns C, and 5 returns null.
     */
    public final GalleryItem getItemAt(int i) {
        if (i >= this.items.size()) {
            // Positions past the regular items map onto the enabled footer items
            i -= this.items.size();
            // Counts only the enabled footers passed so far, so disabled ones take no position.
            int i2 = 0;
            for (AbstractGalleryItem item : (List<AbstractGalleryItem>) footerItems) {
                if (!item.enabled) {
                    continue;
                }
                if (i2 == i) {
                    return (GalleryItem) item;
                }
                i2++;
            }
            return null;
        } else {
            return (GalleryItem) items.get(i);
        }
    }

    public final void onChanged() {
        notifyDataSetChanged();
    }

    /**
     * Puts the item at index i. The call does nothing if i is out of range or the item is absent,
     * and columns must be non-zero or the division throws ArithmeticException. Example with 3
     * columns: [a,b,c,d,e] moving a to 2 gives [b,c,a,d,e], while moving b to 4 swaps b and e.
     */
    public final void moveItem(int i, GalleryItem item, int columns) {
        if (i < 0 || i >= items.size())
            return;
        if (items.contains(item)) {
            int j = this.items.indexOf(item);
            // Within one row the item is moved; across rows the two items are swapped
            if (i/columns - j/columns == 0) {
                // Removing first shifts the later items left, so inserting at i leaves the item
                // exactly at index i.
                items.remove(item);
                items.add(i, item);
            } else {
                Collections.swap(items, i, j);
            }
            if (observer != null)
                observer.onChanged(this);
        }
    }

    public final void removeItem(GalleryItem item) {
        items.remove(item);
        if (observer != null)
            observer.onItemRemoved(this, item);
    }

    /**
     * Counts regular items whose getViewType() is exactly 1; footer items are never counted.
     */
    public final int countNormalItems() {
        int i = 0;
        for (GalleryItem item : (List<GalleryItem>) items) {
            if (item.getViewType() == 1)
                i++;
        }
        return i;
    }

    public final int indexOfItem(GalleryItem item) {
        return items.indexOf(item);
    }

    public final void onRemoveRequested(GalleryItem item) {
        removeItem(item);
    }

    public final int getCount() {
        int count = items.size();
        for (AbstractGalleryItem item : (List<AbstractGalleryItem>) footerItems) {
            if (item.enabled)
                ++count;
        }
        return count;
    }

    public final Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Ids are positions, so an item's id changes when it moves.
     */
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Separate types let the list recycle item cells and adding cells apart, so the casts below
     * receive the class they expect.
     */
    public final int getViewTypeCount() {
        return 2;
    }

    public final int getItemViewType(int i) {
        return getItemAt(i).getViewType() == -1 ? 0 : 1;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        GridCell cell = null;
        switch (getItemViewType(i)) {
            default:
                // getItemViewType yields only 0 or 1, so this branch is reached only if that
                // mapping changes.
                throw new IllegalArgumentException("Unknown type of view");

            case 1:
                LinearGalleryItemView itemView;
                if (view == null) {
                    itemView = new LinearGalleryItemView(context);
                    cell = itemView;
                    TypedArray itemStyle = context.obtainStyledAttributes(itemStyleAttr, Styleables.LinearGalleryItem);
                    itemView.applyAttributes(itemStyle);
                } else {
                    itemView = (LinearGalleryItemView) view;
                    cell = itemView;
                }
                // Reads items.get(i) directly, so a type-1 position must lie within the regular
                // list.
                itemView.setGalleryItem((GalleryItem) items.get(i));
                itemView.setOnRemoveButtonClickListener(this);
                if (dragEnabled) {
                    itemView.setOnLongClickListener(longClickListener);
                    itemView.setOnDragListener(dragListener);
                }
                String key = ((GalleryItem) items.get(i)).getKey();
                // A recycled cell may still be registered under an earlier key; removing it by
                // value first keeps it under at most one key.
                progressViews.values().remove(itemView);
                // Progress is shown only for keys with a recorded value, and the cell is
                // registered so later progress updates can reach it.
                if (progressByKey.containsKey(key)) {
                    itemView.setProgressVisible(true);
                    progressViews.put(key, itemView);
                    itemView.onProgress((Integer) progressByKey.get(key));
                } else {
                    itemView.setProgressVisible(false);
                }
                break;

            case 0:
                LinearGalleryAddingItemView newItem;
                if (view == null) {
                    newItem = new LinearGalleryAddingItemView(context);
                    cell = newItem;
                    TypedArray addingStyle = context.obtainStyledAttributes(addingStyleAttr, Styleables.LinearGalleryNewItem);
                    newItem.applyAttributes(addingStyle);
                } else {
                    newItem = (LinearGalleryAddingItemView) view;
                    cell = newItem;
                }
                AbstractGalleryItem galleryItem = (AbstractGalleryItem) getItemAt(i);
                newItem.setGalleryItem(galleryItem);
                newItem.setOnAddClickListener(galleryItem.getTemplate());
                // Example: with getPosition() 3, two normal items show the title; from three
                // normal items on, the subtitle is shown.
                if (countNormalItems() >= galleryItem.getPosition())
                    newItem.setButtonText(galleryItem.getSubtitle());
                else
                    newItem.setButtonText(galleryItem.getTitle());
                break;
        }
        return cell;
    }
}
