/*
 * Gallery widget that wraps a GridView fed by a GalleryAdapter and reports item changes to a
 * GalleryDataListener. initialize builds the adapter and its LinearGalleryViewObserver, adds a
 * DragAndDropListener for long clicks and drags when drag is enabled, then inflates the layout and
 * attaches the adapter. The public add, register, remove and clear methods edit the adapter's
 * items, progressByKey, progressViews and footerItems directly, then call the adapter's observer.
 * The static notify helpers take the view as an argument and forward to the data listener.
 * lockCount, lowered by removeItemByKey and zeroed by resetLockCount, together with the API level,
 * decides isDragEnabled.
 */
package ru.weltelor.android.utils.library.view.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.weltelor.android.utils.library.Layouts;
import ru.weltelor.android.utils.library.Styleables;
import ru.weltelor.android.utils.library.ViewIds;

public class LinearGalleryView extends LinearLayout {
	GalleryDataListener itemsChangeListener;
	GridView gridView;
    public GalleryAdapter adapter;
	DragAndDropListener dragHandler;
	/**
	 * isDragEnabled is true only while this is at most 0 and the API level is at least Honeycomb.
	 */
	public int lockCount = 0;
    public List items;

	public LinearGalleryView(Context context) {
		super(context);
		initialize();
	}

	public LinearGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				Styleables.LinearGallery);

		int intVal;

		// Attributes are applied after initialize, so the adapter and gridView already exist.
		if (typedArray.hasValue(Styleables.LinearGallery_lg_itemStyle)) {
			intVal = typedArray.getResourceId(Styleables.LinearGallery_lg_itemStyle, 0);

			adapter.itemStyleAttr = intVal;
		}

		if (typedArray.hasValue(Styleables.LinearGallery_lg_newItemStyle)) {
			intVal = typedArray
					.getResourceId(Styleables.LinearGallery_lg_newItemStyle, 0);

			adapter.addingStyleAttr = intVal;
		}

		if (typedArray.hasValue(Styleables.LinearGallery_lg_itemWidth)) {
			intVal = typedArray.getDimensionPixelSize(
					Styleables.LinearGallery_lg_itemWidth, 0);

			gridView.setColumnWidth(intVal);
		}

		if (typedArray.hasValue(Styleables.LinearGallery_lg_itemSpacing)) {
			intVal = typedArray.getDimensionPixelSize(
					Styleables.LinearGallery_lg_itemSpacing, 0);

			gridView.setVerticalSpacing(intVal);
			gridView.setHorizontalSpacing(intVal);
		}

		typedArray.recycle();
	}

	/**
	 * In a scrolling parent the grid is measured with all its rows: a cell's thumbnail (and so
	 * its upload) loads only once its view exists, and the drag code takes every cell as a child.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An unspecified height, as inside a scrolling parent, becomes AT_MOST with a large bound.
		// Integer.MAX_VALUE >> 2 fits in MeasureSpec's 30 size bits without touching the mode
		// bits.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	static void notifyItemAdded(LinearGalleryView view, GalleryItem item) {
		if (view.itemsChangeListener != null)
			view.itemsChangeListener.onItemAdded(item);
	}

	/**
	 * Always returns 0 after clearing the count.
	 */
	static int resetLockCount(LinearGalleryView view) {
		view.lockCount = 0;
		return 0;
	}

	static void notifyItemRemoved(LinearGalleryView view, GalleryItem item) {
		// A null item skips the key removal, but the listener is still called with null.
		if (item != null)
			view.removeItemByKey(item.getKey());

		if (view.itemsChangeListener != null)
			view.itemsChangeListener.onItemRemoved(item);
	}

	/**
	 * Passes the current items to the listener unless a drag is in progress.
	 */
	static void notifyItemsChanged(LinearGalleryView view) {
		// The && short-circuits, so dragHandler is only touched when drag is enabled. In that case
		// initialize created it on this API level.
		boolean dragging = view.isDragEnabled() && view.dragHandler.isDragging();

		if (view.itemsChangeListener != null && !dragging) {
			GalleryDataListener listener = view.itemsChangeListener;
			// A new list is built on each call from the adapter's positions 0 to getItemCount - 1.
			List list = new ArrayList();

			for (int i = 0; i < view.getItemCount(); i++)
				list.add(view.adapter.getItemAt(i));

			listener.onItemsReplaced(list);
		}
	}

	private void initialize() {
        items = new ArrayList();

        // At this point lockCount is still 0, so whether the drag handler is created depends only
        // on the API level.
        adapter = new GalleryAdapter(getContext(), isDragEnabled());
        // Set before the grid is attached; the add, remove and clear methods skip the observer
        // when it is null.
        adapter.observer = new LinearGalleryViewObserver(this);

		if (isDragEnabled()) {
			dragHandler = new DragAndDropListener(this);
            adapter.longClickListener = dragHandler;
            adapter.dragListener = dragHandler;
		}

		LayoutInflater.from(getContext()).inflate(
				Layouts.linear_gallery, this, true);
		gridView = (GridView) findViewById(ViewIds.grid);
		gridView.setAdapter(adapter);
	}

	public final void removeItemByKey(String key) {
		// Decrements only when the key is found. List.remove drops only the first equal entry, so
		// each call lowers the count by at most one.
		if (items.contains(key)) {
			items.remove(key);
			lockCount--;
		}
	}

	/**
	 * Adds {@code item} to the footer items of {@link #adapter}.
	 * 
	 * @param item
	 *            item to be added as footer
	 */
	public final void addItemSource(AbstractGalleryItem item) {
        adapter.footerItems.add(item);
        // From now on, the item's setEnabled notifies the adapter.
        item.listener = adapter;
	}

	/**
	 * Registers item in {@link #adapter}.
	 * 
	 * @param item
	 *            item to register
	 */
	public final void registerItem(GalleryItem item) {
        // A key that is already present is ignored; a new key starts at progress 0 and notifies
        // the observer once.
        if (!adapter.progressByKey.containsKey(item.getKey())) {
            adapter.progressByKey.put(item.getKey(), 0);

            if (adapter.observer != null)
                adapter.observer.onDragStarted(adapter, item);
        }
	}

	/**
	 * 
	 * @return true if draggable is enabled
	 */
	public final boolean isDragEnabled() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
				lockCount <= 0;
	}

	public final int getItemCount() {
		// Counts adapter.items only; footer items are not included.
		return adapter.items.size();
	}

	/**
	 * Removes {@code item} from {@link #adapter}
	 * 
	 * @param item
	 *            item to remove
	 */
	public final void removeItem(GalleryItem item) {
        // Clears progress tracking only and leaves the item in adapter.items. An unknown key does
        // nothing and does not notify the observer.
        if (adapter.progressByKey.containsKey(item.getKey())) {
            adapter.progressByKey.remove(item.getKey());
            adapter.progressViews.remove(item.getKey());

            if (adapter.observer != null)
                adapter.observer.onDragEnded(adapter, item);
        }
	}

	/**
	 * Removes all items from {@link #adapter}
	 */
	public final void clearItems() {
		adapter.items.clear();
        adapter.progressByKey.clear();
		adapter.progressViews.clear();

        // Listeners are detached before the list is cleared, so setEnabled on a removed footer
        // item no longer reaches the adapter.
        Iterator iterator = adapter.footerItems.iterator();
        while (iterator.hasNext())
            ((AbstractGalleryItem) iterator.next()).listener = null;

        adapter.footerItems.clear();

        if (adapter.observer != null)
            adapter.observer.onCleared(adapter);
	}

	/**
	 * Adds item to {@link #adapter}
	 * 
	 * @param galleryItem
	 *            item to add
	 */
	public final void addItem(GalleryItem galleryItem) {
		// Appended without any duplicate check.
		adapter.items.add(galleryItem);

        if (adapter.observer != null)
            adapter.observer.onItemAdded(adapter, galleryItem);
	}

    public void setItems(List items) {
        // The caller's list is adopted by reference, so later changes to it show in the adapter.
        // Any progress state from earlier items is dropped.
        adapter.items = items;
        adapter.progressByKey.clear();
        adapter.progressViews.clear();

        if (adapter.observer != null)
            adapter.notifyDataSetChanged();
    }

    public void setOnGalleryItemsChangeListener(GalleryDataListener listener) {
		itemsChangeListener = listener;
	}
}
